/*
 * Static counterparts of every PlayerCallback event, each taking the callback plus that event's
 * arguments. Every body is empty, so calling one never reaches the callback and has no effect on
 * it or on any player state.
 */
package app.player.control;

import app.player.DataSource;
import app.player.PlayerHost;

/**
 * No-op default implementations of the {@link PlayerCallback} methods.
 */
public final class PlayerUtils {

    public static void onCompletion(PlayerCallback callback) {
    }

    public static void onError(PlayerCallback callback, int what, int extra) {
    }

    public static void onVideoSizeChanged(PlayerCallback callback, int width, int height, int sarNum, int sarDen) {
    }

    public static void onSourceSet(PlayerCallback callback, DataSource source) {
    }

    public static void onRelease(PlayerCallback callback, PlayerHost.ReleasableHost host, DataSource source) {
    }
    public static void onPause(PlayerCallback callback) {
    }

    public static void onInfo(PlayerCallback callback, int what, int extra) {
    }

    public static void onPrepared(PlayerCallback callback) {
    }

    public static void onSeekComplete(PlayerCallback callback) {
    }

    public static void onStart(PlayerCallback callback) {
    }
}
