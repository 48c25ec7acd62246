/*
 * Login callback for the export-completed screen that, on success, replays a click on the
 * activity's featureMe view.
 */
package app.activity.listener;

import app.login.callback.LoginCallback;

import com.kwai.mv.activity.ExportCompletedActivity;

public class ExportCompletedListener implements LoginCallback {
    public final ExportCompletedActivity activity;

    public ExportCompletedListener(ExportCompletedActivity exportCompletedActivity) {
        this.activity = exportCompletedActivity;
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onCancel(String reason) {
    }

    /**
     * A successful login clicks featureMe; error and cancel are left unhandled.
     */
    @Override
    public void onSuccess() {
        // performClick runs whatever click listener featureMe has, as if the user had tapped it.
        this.activity.featureMe.performClick();
    }
}
