/*
 * Receives progress messages with what 1, carrying a ProgressInfo, from transfer threads and calls
 * onProgress on the main thread. Any other message goes to the default handling.
 */
package app.net.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.net.listener.ProgressCallback;
import app.net.model.ProgressInfo;
import app.net.request.ProgressObserver;

public class ProgressHandler extends Handler {

    public final ProgressCallback listener;

    public ProgressHandler(ProgressCallback callback) {
        // Tied to the main looper, so callbacks run on the UI thread whatever thread built the
        // handler.
        super(Looper.getMainLooper()); // main looper
        listener = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (listener != null) {
                // The callback must also be a ProgressObserver, or this cast throws when a message
                // arrives.
                ProgressInfo info = (ProgressInfo) msg.obj;
                ((ProgressObserver) listener).onProgress(info.bytesRead, info.totalBytes);
            }
        } else {
            super.handleMessage(msg);
        }
    }
}
