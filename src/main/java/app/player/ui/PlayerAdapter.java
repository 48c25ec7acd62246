/*
 * Links one holder to a KwaiMediaPlayer2 through an inner PlayerCallback that attach adds to the
 * player's listener set and detach removes. Each event passes the inner callback only while
 * isAttached holds, meaning the adapter's tag is the very object the player is currently playing.
 * Only then does the event reach the overridable adapter method, so subclasses see just the events
 * for their own item.
 */
package app.player.ui;

import app.player.DataSource;
import app.player.KwaiMediaPlayer2;
import app.player.PlayerHost;
import app.player.control.PlayerCallback;
import app.player.control.PlayerUtils;

/**
 * Connects one holder to a KwaiMediaPlayer2. Each callback's default calls the PlayerUtils method
 * of the same name.
 */
public abstract class PlayerAdapter implements PlayerCallback {
    /**
     * Compared by identity with the player's dataObject; a null tag never matches.
     */
    public Object tag;
    /**
     * Set by attach and left unchanged by detach.
     */
    public PlayerHost player;
    /**
     * The player registers this wrapper, not the adapter itself. Several adapters on one player
     * therefore each filter events by their own tag before their overrides run.
     */
    public PlayerCallback listener = new PlayerCallback() {

        public void onSourceSet(DataSource dataSource) {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.onSourceSet(dataSource);
        }

        public void onSeekComplete() {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.onSeekComplete();
        }

        public void onCompletion() {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.onCompletion();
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

        public void onStart() {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.onStart();
        }

        public void onInfo(int what, int extra) {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.onInfo(what, extra);
        }

        public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.onVideoSizeChanged(width, height, sarNum, sarDen);
        }

        public void onError(int what, int extra) {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.onError(what, extra);
        }

        public void onRelease(PlayerHost.ReleasableHost releasable, DataSource dataSource) {
            if(!isAttached(PlayerAdapter.this)) {
                return;
            }
            PlayerAdapter.this.onRelease(releasable, dataSource);
        }
    };

    /**
     * Removes the wrapper from the player's set; the player field keeps its value.
     */
    public void detach() {
        PlayerHost host = player;
        if (host != null) {
            ((KwaiMediaPlayer2) host).listeners.remove(listener);
        }
    }

    /**
     * Example: an adapter's tag is item A. Playing a source whose extras "data" is A makes this
     * true and events flow. Playing B makes it false, so A's holder ignores B's events. An equal
     * but different object also fails, because the check uses ==.
     */
    public static boolean isAttached(PlayerAdapter adapter) {
        Object tag = adapter.tag;
        PlayerHost player = adapter.player;
        if(tag != null && player != null && tag == ((KwaiMediaPlayer2) player).dataObject) {
            return true;
        }
        return false;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * The host must be a KwaiMediaPlayer2, or the cast throws. Attaching twice adds nothing,
     * because listeners is a set.
     */
    public void attach(PlayerHost player) {
        this.player = player;
        ((KwaiMediaPlayer2) this.player).listeners.add(listener);
    }


    /**
     * The player never calls this directly; the wrapper calls it after the isAttached check.
     */
    public void onStart() {
        PlayerUtils.onStart(this);
    }


    public void onError(int what, int extra) {
        PlayerUtils.onError(this, what, extra);
    }


    public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        PlayerUtils.onVideoSizeChanged(this, width, height, sarNum, sarDen);
    }


    public void onSourceSet(DataSource dataSource) {
        PlayerUtils.onSourceSet(this, dataSource);
    }

    public void onRelease(PlayerHost.ReleasableHost releasable, DataSource dataSource) {
        PlayerUtils.onRelease(this, releasable, dataSource);
    }


    public void onSeekComplete() {
        PlayerUtils.onSeekComplete(this);
    }


    public void onInfo(int what, int extra) {
        PlayerUtils.onInfo(this, what, extra);
    }


    public void onCompletion() {
        PlayerUtils.onCompletion(this);
    }


    public void onPause() {
        PlayerUtils.onPause(this);
    }


    public void onPrepared() {
        PlayerUtils.onPrepared(this);
    }
}
