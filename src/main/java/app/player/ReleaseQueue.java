/*
 * Collects the Runnables that listeners add in onRelease; KwaiMediaPlayer2 runs them on its
 * executor before the native release.
 */
package app.player;

import media.cache.CacheListeners;

import java.util.ArrayList;
import java.util.List;

public class ReleaseQueue implements PlayerHost.ReleasableHost {
    public final List<Runnable> tasks = new ArrayList<>();

    public ReleaseQueue(CacheListeners player) {

    }
}
