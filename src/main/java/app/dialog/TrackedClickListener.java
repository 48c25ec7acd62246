/*
 * Close action of a rating prompt: stores a rate-dialog show count of 10 and reports a close
 * event.
 */
package app.dialog;

import app.cache2.AppPrefs;
import app.log.EventTracker;

import android.view.View;

public final class TrackedClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        AppPrefs.setRateDialogShowTimes(10);
        EventTracker.reportRateClose();
    }
}
