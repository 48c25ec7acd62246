package app.upgrade.dialog;

import android.app.Activity;

import app.res.ActivityCallbacksAdapter;

/**
 * Registered while an upgrade install waits for the app to come to the front: each resumed activity
 * gives the controller another try.
 */
public class ActivityWatcher extends ActivityCallbacksAdapter {
    private final UpgradeController controller;

    public ActivityWatcher(UpgradeController controller) {
        this.controller = controller;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        controller.restorePendingUpgrade();
    }
}
