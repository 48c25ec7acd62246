package app.player.ui;

import app.player.DataSource;
import app.player.KwaiMediaPlayer2;
import app.player.PlayerHost;
import app.player.control.PlayerCallback;
import app.player.control.PlayerUtils;

/**
 * Connects one holder to a KwaiMediaPlayer2. Each callback calls a differently named PlayerUtils
 * method: play calls stopPlayback, release calls start, onPrepared calls release, setSize calls
 * seek and stop calls reset. Follow the body, not the name.
 */
public abstract class PlayerAdapter implements PlayerCallback {
    public Object tag;
    public PlayerHost player;
    /**
     * This wrapper, not the adapter itself, is put in the host's listener set. It forwards a
     * callback only while isAttached holds.
     */
    public PlayerCallback listener = new PlayerCallback() {

        public void setSource(DataSource dataSource) {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.setSource(dataSource);
        }

        public void stop() {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.stop();
        }

        public void release() {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.release();
        }

        public void onPause() {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.onPause();
        }

        public void onPrepared() {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.onPrepared();
        }

        public void play() {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.play();
        }

        public void setVolume(int what, int extra) {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.setVolume(what, extra);
        }

        public void setBounds(int width, int height, int sarNum, int sarDen) {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.setBounds(width, height, sarNum, sarDen);
        }

        public void setSize(int what, int extra) {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.setSize(what, extra);
        }

        public void setSourceWithConfig(PlayerHost.ReleasableHost releasable, DataSource dataSource) {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.setSourceWithConfig(releasable, dataSource);
        }
    };

    /**
     * Removes the wrapper but leaves the player field set. Any host other than KwaiMediaPlayer2
     * throws ClassCastException.
     */
    public void detach() {
        PlayerHost host = player;
        if (host != null) {
            ((KwaiMediaPlayer2) host).listeners.remove(listener);
        }
    }

    /**
     * Identity match between the tag and the host's dataObject, which is extras "data" of the
     * current source. A null tag or null dataObject never matches.
     */
    public static boolean isAttached(PlayerAdapter adapter) {
        Object tag = adapter.tag;
        PlayerHost player = adapter.player;
        if(tag != null && player != null && tag == ((KwaiMediaPlayer2) player).dataObject) {
            return true;
        }
        return false;
    }

    /**
     * Must be the same instance placed under "data" in the DataSource extras, or nothing is
     * delivered.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Does not detach from a previous host, so call detach first or the old set keeps the wrapper.
     */
    public void attach(PlayerHost player) {
        this.player = player;
        ((KwaiMediaPlayer2) this.player).listeners.add(listener);
    }


    public void play() {
        PlayerUtils.stopPlayback(this);
    }


    public void setSize(int what, int extra) {
        PlayerUtils.seek(this, what, extra);
    }


    public void setBounds(int width, int height, int sarNum, int sarDen) {
        PlayerUtils.setRegion(this, width, height, sarNum, sarDen);
    }


    public void setSource(DataSource dataSource) {
        PlayerUtils.setSource(this, dataSource);
    }

    public void setSourceWithConfig(PlayerHost.ReleasableHost releasable, DataSource dataSource) {
        PlayerUtils.setSourceWithConfig(this, releasable, dataSource);
    }


    public void stop() {
        PlayerUtils.reset(this);
    }


    public void setVolume(int what, int extra) {
        PlayerUtils.setVolume(this, what, extra);
    }


    public void release() {
        PlayerUtils.start(this);
    }


    public void onPause() {
        PlayerUtils.pause(this);
    }


    public void onPrepared() {
        PlayerUtils.release(this);
    }
}
