/*
 * Pull-to-refresh header holding one indeterminate spinner, 32dp square and centred, with 12dp
 * above and below, so the header's content is 56dp tall. The spinner is public so a page can
 * recolour it through setIndicatorColor.
 */
package app.refresh.header;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import app.diary.decor.AppUtils;

/**
 * Pull-to-refresh header of the list pages: a spinning indicator in the revealed space.
 */
public class IndicatorRefreshHeader extends SimpleComponent implements RefreshHeader {

    public final IndicatorView indicatorView;

    public IndicatorRefreshHeader(Context context) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        indicatorView = new IndicatorView(context);
        int size = AppUtils.dpToPx(32f);
        LayoutParams params = new LayoutParams(size, size);
        // SimpleComponent is a RelativeLayout, so these are RelativeLayout params and
        // CENTER_IN_PARENT applies.
        params.addRule(CENTER_IN_PARENT);
        params.topMargin = AppUtils.dpToPx(12f);
        params.bottomMargin = AppUtils.dpToPx(12f);
        addView(indicatorView, params);
    }

    /**
     * The spinner, in a colour of the page's choosing.
     */
    public static class IndicatorView extends ProgressBar {
        public IndicatorView(Context context) {
            super(context);
            setIndeterminate(true);
        }

        public void setIndicatorColor(int color) {
            // SRC_IN keeps the drawable's own shape and alpha and replaces only its colour, so a
            // transparent background stays transparent.
            getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
