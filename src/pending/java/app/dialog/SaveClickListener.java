package app.dialog;

import app.media2.AppUtils;
import app.cache2.AppPrefs;
import app.log.EventTracker;

import android.app.Activity;
import android.view.View;

public final class SaveClickListener implements View.OnClickListener {

    public final Activity activity;

    public SaveClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same as the like button, except that the star event is reported.
        AppUtils.openMarket(activity, AppPrefs.getAppChannel());
        AppPrefs.setRateDialogShowTimes(10);
        EventTracker.reportRateStar();
    }
}
