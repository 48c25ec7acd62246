/*
 * Drives one NativePlayer at a time through an integer state and sends its events to
 * PlayerCallback listeners. play releases any current player, stores the new source and its "data"
 * extra and tells listeners. prepareInternal then builds a fresh NativePlayer with the stored
 * volume, looping and surface and starts async preparation. Native callbacks lock this object,
 * drop events unless the state is active, and post listener calls through MainThreadPoster, where
 * each posted task skips itself once the state is 6. release mutes the player, lets listeners
 * queue work, and finishes the native release on a shared background executor.
 */
package app.player;

import app.res.AppContext;
import app.cache4.MainThreadPoster;
import app.player.control.PlayerCallback;
import app.text2.TextHelper;
import media.cache.CacheListeners;
import media.cache.NativePlayer;
import media.cache.PlayerOptions;

import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.tencent.bugly.crashreport.BuglyLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.danmaku.ijk.media.player.kwai_player.Util;

public class KwaiMediaPlayer2 implements PlayerHost {
    // region fields

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * True once setSurface has handed the current surface to a live player. release resets it, so
     * the next prepareInternal passes the stored surface to its new player.
     */
    public boolean surfaceAttached;

    public boolean looping;

    public Surface surface;

    public NativePlayer player;

    public DataSource dataSource;

    /**
     * Values as the code sets them: 0 when play resets, 1 in prepareInternal, 2 on prepared, 3 in
     * start, 4 in pause, 5 on a critical error, 6 in release.
     */
    public int state = 0;
    /**
     * Kept across players; prepareInternal applies both values to each new NativePlayer.
     */
    public float leftVolume = 1;
    public float rightVolume = 1;
    public Object dataObject; //被播放的数据对象，包含了播放相关信息
    /**
     * A copy-on-write set lets adapters attach or detach while a posted task iterates it, without
     * a ConcurrentModificationException.
     */
    public CopyOnWriteArraySet<PlayerCallback> listeners = new CopyOnWriteArraySet<>();

    // endregion

    public CacheListeners.RangeListener videoSizeListener = (width, height, sarNum, sarDen) -> {
        String.format("onVideoSizeChanged width:%d height:%d", width, height);
        // Inside a lambda, this is the KwaiMediaPlayer2, so native callbacks take the same lock as
        // play, start, pause and release.
        synchronized (this) {
            if(!this.isActive()) {
                return;
            }
            // The posted task runs later, so the state check inside it catches a release that
            // happened after posting.
            MainThreadPoster.post(() -> {
                if (state == 6) {
                    return;
                }
                for (PlayerCallback listener : listeners) {
                    listener.onVideoSizeChanged(width, height, sarNum, sarDen);
                }
            });
        }
    };

    public CacheListeners.PreparedListener preparedListener = () -> {
        synchronized (this) {
            BuglyLog.i("KwaiPlayer", "onPrepared: " + this + ", " + player + ", " + state);
            // Only a player still preparing moves to 2. A prepared event that arrives after
            // release, or a second time, is dropped.
            if(state != 1) {
                return;
            }
            state = 2;
            MainThreadPoster.post(() -> {
                if (state == 6) {
                    return;
                }
                for (PlayerCallback listener : listeners) {
                    listener.onPrepared();
                }
            });
        }
    };
    public CacheListeners.SizeListener infoListener = (what, extra) -> {
        String.format("onEvent what:%d extra:%d", what, extra);
        synchronized (this) {
            if(!this.isActive()) {
                return;
            }
            // Routing by what: 6 ends in PlayerCallback.onCompletion, 10100 in onSeekComplete, and any
            // other code in onInfo with what and extra passed through.
            switch (what) {
                case 6:
                    // notifyCompletion does its own posting, so calling it here under the lock
                    // only queues the work.
                    notifyCompletion();
                    break;
                case 10100: {
                    MainThreadPoster.post(() -> {
                        if (state == 6) {
                            return;
                        }
                        for (PlayerCallback listener : listeners) {
                            listener.onSeekComplete();
                        }
                    });
                    break;
                }
                default: {
                    String.format("onInfo what:%d extra:%d", what, extra);
                    MainThreadPoster.post(() -> {
                        if (state == 6) {
                            return;
                        }
                        for (PlayerCallback listener : listeners) {
                            listener.onInfo(what, extra);
                        }
                    });
                }
            }
        }
    };

    public CacheListeners.ProgressListener errorListener = (what, extra) -> {
        synchronized (this) {
            BuglyLog.i("KwaiPlayer", "onError: " + this + ", " + player + ", " + state + ", " + what + ", " + extra);
            if(!this.isActive()) {
                return;
            }
            // A critical error sets state 5, which makes isActive false. Later native events are
            // then dropped and start and pause refuse to act, while listeners still receive this
            // onError.
            if(Util.isCriticalErrorInMediaPlayer(what)) {
                state = 5;
            }
            MainThreadPoster.post(() -> {
                if (state == 6) {
                    return;
                }
                for (PlayerCallback listener : listeners) {
                    listener.onError(what, extra);
                }
            });
        }
    };

    public synchronized void play(DataSource dataSource) {
        String.format("play dataSource:%s, %s", dataSource.url, dataSource.local);

        BuglyLog.i("KwaiPlayer", "play: " + this + ", " + player + ", " + state);
        // Tears down any current player first, so this host owns at most one NativePlayer at a
        // time.
        this.release();
        this.dataSource = dataSource;
        // release may leave the state at 6; 0 marks the host idle until prepareInternal sets 1.
        this.state = 0;
        // Set before onSourceSet so that adapters whose tag is this object pass isAttached. If the
        // "data" key is absent the value is null and no adapter matches.
        dataObject = dataSource.extras.get("data");
        for (PlayerCallback listener : listeners) {
            // Local sources produce no onSourceSet call.
            if (!dataSource.local) {
                listener.onSourceSet(dataSource);
            }
        }
        this.prepareInternal(this.dataSource);
    }

    public final void notifyCompletion() {
        BuglyLog.i("KwaiPlayer", "onCompletion: " + this + ", " + player + ", " + state);
        MainThreadPoster.post(() -> {
            if (state == 6) {
                return;
            }
            for (PlayerCallback listener : listeners) {
                listener.onCompletion();
            }
        });
    }

    public synchronized void pause() {
        NativePlayer player = this.player;
        BuglyLog.i("KwaiPlayer", "pause: " + this + ", " + player + ", " + state);
        if (player == null) {
            return;
        }
        // Pause works only from state 3. Listeners hear onPause before the native pause, as with
        // start.
        if (state != 3) {
            return;
        }
        state = 4;
        for (PlayerCallback listener : listeners) {
            listener.onPause();
        }
        player.pause();
    }

    public synchronized void release() {
        final NativePlayer player = this.player;
        BuglyLog.i("KwaiPlayer", "release: " + this + ", " + player + ", " + state);
        surfaceAttached = false;
        // The surface is released on every call, even when no player exists, so the next player
        // gets a null surface unless setSurface runs again first.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Once the state is 6 or no player exists, a call only drops the surface and the data
        // object.
        if (state == 0 || state == 6 || player == null) {
            this.dataObject = null;
            return;
        }
        // Muted first because the native release finishes later on the executor.
        player.setVolume(0, 0);
        // Listeners may add tasks to the queue only inside onRelease. The executor runs
        // them before release(true) and may start as soon as submit returns.
        ReleaseQueue queue = new ReleaseQueue(player);
        for (PlayerCallback listener : listeners) {
            listener.onRelease(queue, this.dataSource);
        }
        // Unhooking the native listeners stops the old player's events from reaching this host,
        // which may already serve a new source.
        player.setVideoSizeListener(null);
        player.setInfoListener(null);
        player.setErrorListener(null);
        player.setPreparedListener(null);
        // Set before the executor task, so any listener task already posted sees 6 and skips its
        // calls.
        state = 6;
        this.player = null;

        // The task captures the local player, since this.player is cleared above. Queued tasks run
        // in insertion order, then the native release runs.
        executor.submit(() -> {
            for (Runnable task : queue.tasks) {
                task.run();
            }
            queue.tasks.clear();
            player.release(true);
        });

        // Cleared last so adapters still match in isAttached during onRelease above.
        this.dataObject = null;
    }

    /**
     * Reloads the current native player and leaves state as it is.
     */
    public synchronized void retry() {
        NativePlayer player = this.player;
        if (player != null) player.reload();
    }

    public synchronized void start() {
        NativePlayer player = this.player;
        BuglyLog.i("KwaiPlayer", "start: " + this + ", " + player + ", " + state);
        if (player == null) {
            return;
        }
        // Start is allowed only from prepared (2) or paused (4). Listeners hear onStart before the
        // native start.
        if (state != 2 && state != 4) {
            return;
        }
        state = 3;
        for (PlayerCallback listener : listeners) {
            listener.onStart();
        }
        player.start();
    }

    public synchronized boolean isPlaying() {
        return state == 3;
    }

    public void addListener(PlayerCallback listener) {
        listeners.add(listener);
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * The flag is kept for players that prepareInternal creates later, and it is applied now only
     * to an active player.
     */
    public synchronized void setLooping(boolean looping) {
        this.looping = looping;
        NativePlayer player = this.player;
        if (this.isActive() && player != null) {
            player.setLooping(looping);
        }
    }

    /**
     * True only for states 1 through 4; the native callbacks, setSurface and setLooping act only
     * when it holds.
     */
    public final synchronized boolean isActive() {
        return state == 1 || state == 2 || state == 3 || state == 4;
    }

    /**
     * Not synchronized itself; play calls it with the lock held. It throws when there is no
     * context or no URL, and by then state is already 1 and the old player is gone.
     */
    public final void prepareInternal(DataSource dataSource) {
        state = 1;
        PlayerOptions options = new PlayerOptions(AppContext.getContext());
        options.url = dataSource.getUrl();
        options.cacheConfig = dataSource.cacheConfig;
        if (options.context == null) {
            throw new IllegalArgumentException("Wrong Input Arguments! Please set context!");
        }
        String url = options.url;
        // Either options.url or a non-empty options.urls list must be present. Only url is set
        // from the source here, so an empty source URL throws unless urls was already filled.
        if (url == null || TextUtils.isEmpty(url)) {
            List<String> urls = options.urls;
            if (urls == null || urls.isEmpty()) {
                throw new IllegalArgumentException("Wrong Input Arguments! Please SetDatasource!");
            }
        }
        NativePlayer player = new NativePlayer(options);
        player.setVolume(leftVolume, rightVolume);
        player.setLooping(looping);
        // A missing or invalid surface is only logged, and preparation goes on.
        if (surface == null || !surface.isValid()) {
            Log.e("KwaiPlayer", TextHelper.newBuilder("invalid surface:")
                    .append(surface)
            .toString());
        }
        // release resets surfaceAttached, so a player created through play receives the stored
        // surface here.
        if (!surfaceAttached) player.setSurface(surface);
        // The listeners are set and this.player is assigned before prepareAsync, and the caller
        // holds the lock. A prepared event from a fast player therefore waits for play to return
        // and then finds state 1.
        player.setVideoSizeListener(videoSizeListener);
        player.setPreparedListener(preparedListener);
        player.setInfoListener(infoListener);
        player.setErrorListener(errorListener);
        this.player = player;
        player.prepareAsync();
    }

    /**
     * Releases the previous Surface before storing the new one. With no active player, the surface
     * is only stored, and prepareInternal hands it to the next player.
     */
    public synchronized void setSurface(Surface surface) {
        String.format("setSurface mCurrentState:%d surface:%s", state, surface);
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = surface;
        NativePlayer player = this.player;
        if (!isActive() || player == null) {
            return;
        }
        surfaceAttached = true;
        player.setSurface(surface);
    }
}
