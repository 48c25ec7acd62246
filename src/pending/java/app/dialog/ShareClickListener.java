package app.dialog;

import app.media2.AppUtils;
import app.cache2.AppPrefs;
import app.log.EventTracker;

import android.app.Activity;
import android.view.View;

public final class ShareClickListener implements View.OnClickListener {

    public final Activity activity;

    public ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the market page for the app channel first, then stores the show count and reports
        // a like.
        AppUtils.openMarket(activity, AppPrefs.getAppChannel());
        AppPrefs.setRateDialogShowTimes(10);
        EventTracker.reportRateLike();
    }
}
