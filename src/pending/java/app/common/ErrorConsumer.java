package app.common;

import app.share.api.ShareCallback;

import io.reactivex.functions.Consumer;

/**
 * Error handler of an Rx chain: runs the given action, or hands the error to the share callback.
 * A null callback drops the error.
 */
public class ErrorConsumer implements Consumer<Throwable> {
    private final Runnable action;
    private final ShareCallback callback;

    public ErrorConsumer(Runnable action) {
        this.action = action;
        this.callback = null;
    }

    public ErrorConsumer(ShareCallback callback) {
        this.action = null;
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) {
        if (action != null) {
            action.run();
        }
        if (callback != null) {
            callback.onError(throwable);
        }
    }
}
