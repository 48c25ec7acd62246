/*
 * Receives a share's outcome: success, failure with its cause, cancellation, or completion.
 */
package app.share.api;

public interface ShareCallback {
    void onSuccess();

    void onError(Throwable t);

    void onCancel();

    void onComplete();

}
