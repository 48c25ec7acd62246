/*
 * Holds one helper that takes a share callback and does nothing with it.
 */
package app.share.api;

public final class ShareCallbackUtils {

    public static void ignoreCallback(ShareCallback callback) {
        // ignore
    }

}
