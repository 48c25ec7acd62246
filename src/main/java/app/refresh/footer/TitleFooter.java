/*
 * Load-more footer showing one centred grey line of text that follows the refresh layout's state:
 * a pull hint while idle or pulling, a loading text while loading, and a no-more-data text once
 * setNoMoreData(true) is called. noMoreData is the state shared by both methods: while it is set,
 * onStateChanged leaves the text untouched, and setNoMoreData(false) brings back the pull hint.
 */
package app.refresh.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import app.diary.decor.AppUtils;

/**
 * Load-more footer of the list pages: one line of text telling what pulling up does.
 */
public class TitleFooter extends SimpleComponent implements RefreshFooter {

    public final TextView titleText;
    /**
     * Written by setNoMoreData and read by onStateChanged.
     */
    public boolean noMoreData;

    public TitleFooter(Context context) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.GRAY);
        titleText.setTextSize(14);
        titleText.setText(com.kwai.mv.R.string.refresh_footer_pull);
        // Full width with a fixed 48dp height, so the footer's size does not depend on the text.
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dpToPx(48f)));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        // Keeps the no-more-data text from being overwritten by later pulls.
        if (noMoreData) {
            return;
        }
        // LoadReleased already shows loading, so the text changes as soon as the finger lifts;
        // states not listed here, such as LoadFinish, keep the previous text.
        if (newState == RefreshState.Loading || newState == RefreshState.LoadReleased) {
            titleText.setText(com.kwai.mv.R.string.refresh_footer_loading);
        } else if (newState == RefreshState.None || newState == RefreshState.PullUpToLoad) {
            titleText.setText(com.kwai.mv.R.string.refresh_footer_pull);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        titleText.setText(noMoreData ? com.kwai.mv.R.string.refresh_footer_nothing
                : com.kwai.mv.R.string.refresh_footer_pull);
        // Returning true tells the layout this footer handles the no-more-data state itself.
        return true;
    }
}
