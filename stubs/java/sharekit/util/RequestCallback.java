/*
 * Stand-in for the vendor kit's request callback: the parsed answer or the failure, on the main
 * thread.
 */
package sharekit.util;

public interface RequestCallback {
    void onFailure(Throwable e);

    void onSuccess(Object result);
}
