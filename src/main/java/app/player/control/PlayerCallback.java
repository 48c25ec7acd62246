package app.player.control;

import app.player.DataSource;
import app.player.PlayerHost;

/**
 * Every callback defaults to doing nothing, so a listener overrides only what it needs
 * (PlayerUtils keeps the same no-op defaults as static methods).
 */
public interface PlayerCallback {
    default void onStart() {
    }

    default void onError(int what, int extra) {
    }

    default void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
    }

    default void onSourceSet(DataSource source) {
    }

    default void onRelease(PlayerHost.ReleasableHost host, DataSource source) {
    }

    default void onSeekComplete() {
    }

    default void onInfo(int what, int extra) {
    }

    default void onCompletion() {
    }

    default void onPause() {
    }

    default void onPrepared() {
    }
}
