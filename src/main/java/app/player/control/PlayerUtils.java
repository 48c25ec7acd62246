package app.player.control;

import app.player.DataSource;
import app.player.PlayerHost;

/**
 * No-op default implementations of the {@link PlayerCallback} methods.
 */
public final class PlayerUtils {

    /**
     * None of these methods reads its arguments or calls the callback, so even a null callback is
     * accepted without effect.
     */
    public static void start(PlayerCallback callback) {
    }

    public static void seek(PlayerCallback callback, int x, int y) {
    }

    public static void setRegion(PlayerCallback callback, int x, int y, int width, int height) {
    }

    public static void setSource(PlayerCallback callback, DataSource source) {
    }

    /**
     * The host is ignored as well, so nothing here releases it.
     */
    public static void setSourceWithConfig(PlayerCallback callback, PlayerHost.ReleasableHost host, DataSource source) {
    }
    public static void pause(PlayerCallback callback) {
    }

    public static void setVolume(PlayerCallback callback, int x, int y) {
    }

    public static void release(PlayerCallback callback) {
    }

    public static void reset(PlayerCallback callback) {
    }

    public static void stopPlayback(PlayerCallback callback) {
    }
}
