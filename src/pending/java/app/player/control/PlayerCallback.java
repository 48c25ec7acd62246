package app.player.control;

import app.player.DataSource;
import app.player.PlayerHost;

/**
 * PlayerUtils has empty static methods that take this interface, but none of them calls into it.
 */
public interface PlayerCallback {
    void play();

    void setSize(int x, int y);

    void setBounds(int x1, int y1, int x2, int y2);

    void setSource(DataSource source);

    void setSourceWithConfig(PlayerHost.ReleasableHost host, DataSource source);

    void stop();

    void setVolume(int x, int y);

    void release();

    void onPause();

    void onPrepared();
}
