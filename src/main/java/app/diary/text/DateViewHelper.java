/*
 * Styles diary date labels and picks placeholder drawables, with two looks switched by
 * AppSettings.isEnabled. When it is enabled, placeholders cycle through ColorPalette by position,
 * and dates are dark 14sp text with a circle icon on the reading side. Otherwise fixed color
 * resources and plain white 19sp text are used.
 */
package app.diary.text;

import app.res.AppSettings;
import app.cache.ResourceUtils;
import app.locale.LocaleUtils;
import app.factory.ColorIds;
import app.factory.DrawableIds;
import app.diary.decor.AppUtils;
import app.push.core.PushUtils;
import app.theme.ColorPalette;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateViewHelper {
    public static final int darkTextColor = Color.parseColor("#FF121212");

    public static Drawable getPlaceholderDrawable(int adapterPosition) {
        if (AppSettings.isEnabled) {
            int[] colors = ColorPalette.COLORS;
            // The position wraps around the palette: with five colors, position 7 uses index 2. A
            // negative position would give a negative index and throw.
            return new ColorDrawable(colors[adapterPosition % colors.length]);
        }
        return ResourceUtils.getDrawable(ColorIds.no_pic_showed_with_cover_color);
    }

    public static Drawable getFallbackDrawable(int adapterPosition) {
        if (AppSettings.isEnabled) {
            int[] colors = ColorPalette.COLORS;
            return new ColorDrawable(colors[adapterPosition % colors.length]);
        }
        return ResourceUtils.getDrawable(ColorIds.no_pic_showed_color);
    }

    public static void bindDateText(TextView textView, String date) {
        if (AppSettings.isEnabled) {
            textView.setText(formatDate(date));
            textView.setTextColor(darkTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            textView.setCompoundDrawablePadding(AppUtils.dpToPx(4.0f));
            // RTL layouts put the circle at the right edge, after the text; other layouts put it
            // at the left, before the text.
            if (PushUtils.isRtlLayout()) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.profile_album_time_black_circle, 0);
                return;
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.profile_album_time_black_circle, 0, 0, 0);
                return;
            }
        }
        // This style sets no compound drawable, so one set earlier on a recycled view stays in
        // place.
        textView.setText(formatDate(date));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0f);
    }

    /**
     * Formats "yyyyMMdd" as "dd.MM.yyyy" and anything else, read as "yyyyMM", as "MM.yyyy".
     */
    public static String formatDate(String text) {
        Date date;
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Exactly eight characters are read as a full day; every other length, malformed ones
        // included, goes to the month pattern.
        if (text.length() == 8) {
            try {
                date = new SimpleDateFormat("yyyyMMdd", LocaleUtils.getLocale()).parse(text);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
            return new SimpleDateFormat("dd.MM.yyyy", LocaleUtils.getLocale()).format(date);
        }
        try {
            date = new SimpleDateFormat("yyyyMM", LocaleUtils.getLocale()).parse(text);
        } catch (ParseException e2) {
            e2.printStackTrace();
            return "";
        }
        return new SimpleDateFormat("MM.yyyy", LocaleUtils.getLocale()).format(date);
    }
}
