package app.player;

/**
 * Code that uses a PlayerHost casts it to KwaiMediaPlayer2.
 */
public interface PlayerHost {
    /**
     * Type of the queue passed to onRelease.
     */
    interface ReleasableHost {

    }
}
