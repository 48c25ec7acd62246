/*
 * Implements UploadListener by writing each failure, success and progress step as a verbose log
 * line through LogManager.log. upload() subclasses it to update the task counter as well.
 */
package app.uploader;

public class LoggingUploadListener implements UploadListener {

    @Override
    public void onFailure(int errorCode, String message) {
        // For example, code -1 with message "x" gives "push upload log failed: -1: x".
        String msg = String.format("push upload log failed: %d: %s", errorCode, message);
        LogManager.log(android.util.Log.VERBOSE, msg, "KwaiUploadLogListener");
    }

    @Override
    public void onSuccess() {
        LogManager.log(android.util.Log.VERBOSE, "push upload log success!", "KwaiUploadLogListener");

    }

    @Override
    public void onProgress(long total, long max) {
        // total is printed before max, so total 40 and max 100 log as 40/100.
        String msg = String.format("push upload log: %d/%d", total, max);
        LogManager.log(android.util.Log.VERBOSE, msg, "KwaiUploadLogListener");
    }
}
