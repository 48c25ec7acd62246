package app.net.callback;

import app.net.error.NetError;

/**
 * Hears that a download queued on Downloader failed.
 */
public interface FetchCallback {
    void onFailure(NetError error);
}
