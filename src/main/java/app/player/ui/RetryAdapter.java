/*
 * Retries a failed playback on error while the network is up, and otherwise gives up by releasing
 * the player. The counter resets on each new source and on release.
 */
package app.player.ui;

import app.cache2.CacheDirs;
import app.player.DataSource;
import app.player.KwaiMediaPlayer2;
import app.player.PlayerHost;

public class RetryAdapter extends PlayerAdapter {

    public int retryCount = 0;

    @Override
    public void onSourceSet(DataSource dataSource) {
        retryCount = 0;
    }

    @Override
    public void onRelease(PlayerHost.ReleasableHost releasable, DataSource dataSource) {
        retryCount = 0;
    }

    @Override
    public void onError(int what, int extra) {
        PlayerHost player = this.player;
        if (player == null) {
            return;
        }
        // Example: with a connection, errors 1 to 5 each call retry and raise retryCount to 5. The
        // sixth error, or any error while offline, releases the player.
        if (CacheDirs.isNetworkConnected()) {
            if (retryCount < 5) {
                retryCount++;
                ((KwaiMediaPlayer2) player).retry();
                return;
            }
        }
        ((KwaiMediaPlayer2) player).release();
    }
}
