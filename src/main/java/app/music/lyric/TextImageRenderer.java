/*
 * Renders a sticker's text style into a PNG file in a temp cache folder. render builds an
 * off-screen TextView from the style's text, size, color, font, gravity and bold or italic flags.
 * It lays the view out at exactly the style's text box, draws it into a bitmap and rotates the
 * bitmap for orientation 1. The result is written under a fresh random name. The work runs each
 * time the returned Observable is subscribed, and each run writes a new file.
 */
package app.music.lyric;

import app.media2.AppUtils;
import app.storage.text.TextSource;
import app.res.AppContext;
import app.cache2.CacheDirs;
import app.font.cache.FontCache;
import app.v1.sticker.StickerItem;
import app.text2.TextHelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class TextImageRenderer implements TextSource<File> {
    public StickerItem style;
    public File cacheDir;

    public TextImageRenderer(StickerItem style) {
        cacheDir = new File(CacheDirs.getTempCacheDir(), "template_text");
        this.style = style;
    }

    public Observable<File> render() {
        return Observable.fromCallable(() -> {
            TextView textView = new TextView(AppContext.getContext());
            textView.setText(style.text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.fontSize);
            textView.setVisibility(View.VISIBLE);
            // An unparsable color string falls back to white.
            int color = Color.WHITE;
            try {
                color = Color.parseColor(style.color);
            } catch (Exception e) {
                color = Color.WHITE;
            }
            textView.setTextColor(color);
            // Text past three lines is cut, ending in an ellipsis because of setEllipsize below.
            textView.setMaxLines(3);
            textView.setIncludeFontPadding(false);
            // Centered here, then reset by the gravity mapping below, whose default is also
            // centered.
            textView.setGravity(Gravity.CENTER);

            if (!TextUtils.isEmpty(style.textFontUrl)) {
                // A font that fails to load is reported and the default stays. The bold/italic
                // step below applies its style on top of this font when either flag is on.
                String fontPath = FontCache.Companion.getCachedPath(style.textFontUrl);
                try {
                    Typeface typeFace = Typeface.createFromFile(fontPath);
                    if (typeFace != null) {
                        textView.setTypeface(typeFace);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    try {
                        CrashReport.postCatchedException(e);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }

            // For orientation 1 the box is swapped and the image is later rotated by -90 degrees.
            // For example, a 100 by 400 style lays its text out in 400 by 100, draws a 400 by 100
            // bitmap, and rotation turns it into 100 by 400.
            int w = style.textWidth;
            int h = style.textHeight;
            if (1 == style.textOrientation) {
                int temp = w;
                w = h;
                h = temp;
            }
            textView.setMaxWidth(w);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLayoutParams(new ViewGroup.LayoutParams(w, h));

            // Each known name maps to a horizontal and vertical gravity pair, and null or any
            // other value centers the text.
            if (TextUtils.equals(style.gravity, "left_top")) {
                textView.setGravity(Gravity.TOP | Gravity.LEFT);
            } else if (TextUtils.equals(style.gravity, "top")) {
                textView.setGravity(Gravity.TOP | Gravity.CENTER);
            } else if (TextUtils.equals(style.gravity, "right_top")) {
                textView.setGravity(Gravity.TOP | Gravity.RIGHT);
            } else if (TextUtils.equals(style.gravity, "left")) {
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else if (TextUtils.equals(style.gravity, "center")) {
                textView.setGravity(Gravity.CENTER);
            } else if (TextUtils.equals(style.gravity, "right")) {
                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else if (TextUtils.equals(style.gravity, "left_bottom")) {
                textView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            } else if (TextUtils.equals(style.gravity, "bottom")) {
                textView.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            } else if (TextUtils.equals(style.gravity, "right_bottom")) {
                textView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            } else {
                textView.setGravity(Gravity.CENTER);
            }

            // Typeface.create keeps the current family, including a custom font loaded above, and
            // changes only the style.
            if (style.isBold && style.isItalic) {
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.BOLD_ITALIC));
            } else if (style.isBold) {
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.BOLD));
            } else if (style.isItalic) {
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.ITALIC));
            }

            // EXACTLY specs force the view to the box size whatever the text length, so the bitmap
            // always matches the box. A zero width or height makes createBitmap throw, which fails
            // the Observable.
            textView.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            textView.layout(0, 0, w, h);
            // ARGB_8888 keeps the area around the text transparent.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas=new Canvas(bitmap);
            textView.draw(canvas);

            if (1 == style.textOrientation) {
                Matrix matrix=new Matrix();
                matrix.postRotate(-90.0f);
                // The rotated copy is a new bitmap sized to the turned bounds, so the source is
                // recycled.
                Bitmap rotated = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                bitmap.recycle();
                bitmap = rotated;
            }

            // The name comes from the current time and a random UUID, so renders in the same
            // millisecond write to separate files.
            String nameSource = String.valueOf(System.currentTimeMillis()) + UUID.randomUUID();
            nameSource=AppUtils.md5(nameSource);
            String name = TextHelper.joinStrings(nameSource, ".png");
            File textCacheFile = new File(cacheDir, name);
            // If writing fails, the file is deleted and the same File object is still returned.
            try {
                // Same folder as the cacheDir field, taken from the file's parent.
                File cacheDir = textCacheFile.getParentFile();
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                textCacheFile.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(textCacheFile)) {
                    // PNG is lossless, so the quality value of 90 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                }
                bitmap.recycle();
            }catch (Exception e){
                e.printStackTrace();
                textCacheFile.delete();
            }
            // Recycling an already recycled bitmap has no effect.
            bitmap.recycle();
            return textCacheFile;
        });
    }

}
