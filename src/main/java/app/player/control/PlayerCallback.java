package app.player.control;

import app.player.DataSource;
import app.player.PlayerHost;

/**
 * Every callback defaults to doing nothing, so a listener overrides only what it needs
 * (PlayerUtils keeps the same no-op defaults as static methods).
 */
public interface PlayerCallback {
    default void play() {
    }

    default void setSize(int x, int y) {
    }

    default void setBounds(int x1, int y1, int x2, int y2) {
    }

    default void setSource(DataSource source) {
    }

    default void setSourceWithConfig(PlayerHost.ReleasableHost host, DataSource source) {
    }

    default void stop() {
    }

    default void setVolume(int x, int y) {
    }

    default void release() {
    }

    default void onPause() {
    }

    default void onPrepared() {
    }
}
