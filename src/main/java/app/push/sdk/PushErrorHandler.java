/*
 * Writes push-stack failures and milestones to the Android log under one tag, at error level for
 * thrown failures, warning for failed steps and info for normal milestones; none of these methods
 * rethrows or returns a value. report is the one method that does more than log: it logs the
 * channel, payload flag and message, then forwards the same four arguments to the push api service
 * reached through the PushManager singleton.
 */
package app.push.sdk;

import android.util.Log;

import com.velbeno.gifshow.push.model.PushMessageData;

/**
 * Logs the push stack's failures and message milestones under the "push" tag; report also hands
 * the message's arrival on to the push api service.
 */
public class PushErrorHandler {
    /**
     * One tag for every line, so a single logcat filter on it shows the whole push flow.
     */
    private static final String TAG = "push";

    /**
     * onError, onException and handleError differ only in message text; each passes the throwable
     * so its stack trace is logged.
     */
    public void onError(Throwable throwable) {
        Log.e(TAG, "push error", throwable);
    }

    public void onException(Throwable throwable) {
        Log.e(TAG, "push exception", throwable);
    }

    public void handleError(Throwable throwable) {
        Log.e(TAG, "push channel error", throwable);
    }

    public void onFailure() {
        Log.w(TAG, "push register failed");
    }

    public void reportError() {
        Log.w(TAG, "push channel reported an error");
    }

    public void logConnectionFailure() {
        Log.w(TAG, "push service connection failed");
    }

    public void onParseFailed() {
        Log.w(TAG, "push message parse failed");
    }

    public void onPushClicked() {
        Log.i(TAG, "push notification clicked");
    }

    public void onRegisterSkipped() {
        Log.i(TAG, "push token register skipped");
    }

    public void onProcessFailed() {
        Log.w(TAG, "push message process failed");
    }

    public void onCheckDuplicate() {
        Log.i(TAG, "push message duplicate check");
    }

    public void onDuplicated() {
        Log.i(TAG, "push message duplicated");
    }

    public void onShowFailed() {
        Log.w(TAG, "push notification show failed");
    }

    public void onShowSucceeded() {
        Log.i(TAG, "push notification shown");
    }

    public void onProcessSucceeded() {
        Log.i(TAG, "push message processed");
    }

    /**
     * Logging comes first, so the line is written even if the forwarding call below throws; a null
     * channel or data prints as "null".
     */
    public void report(PushChannel channel, PushMessageData data, String status, boolean isPayload) {
        Log.i(TAG, "push message " + status + " channel=" + channel + " payload=" + isPayload + " data=" + data);
        PushManager.getInstance().getPushApiService().reportPushReceive(channel, data, status, isPayload);
    }
}
