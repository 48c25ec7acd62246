/*
 * Stand-in for the vendor player SDK's playback wrapper (not served by any registry). The player
 * itself is the SDK's IjkMediaPlayer (the stand-in in tv.danmaku.ijk.media.player), kept in
 * mediaPlayer; this wrapper reports to the four listeners with the codes the app's
 * KwaiMediaPlayer2 reads: info 3 when rendering starts, 701/702 around buffering, 10101 each
 * time the end is reached, then 6 (completion) when not looping; errors pass the player's
 * what/extra. The disk cache of the vendor player is not rebuilt: options.cacheConfig is kept
 * but unused.
 */
package media.cache;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class NativePlayer implements CacheListeners {
    public static final int INFO_PLAY_TO_END = 10101;
    public static final int INFO_COMPLETION = 6;

    public final IjkMediaPlayer mediaPlayer;
    public final PlayerOptions options;
    private boolean looping;
    private boolean reloading;
    private Surface surface;
    private RangeListener videoSizeListener;
    private PreparedListener preparedListener;
    private SizeListener infoListener;
    private ProgressListener errorListener;

    public NativePlayer(PlayerOptions options) {
        this.options = options;
        mediaPlayer = new IjkMediaPlayer.Builder(options.context).build();
        mediaPlayer.setOnPreparedListener(mp -> {
            if (reloading) {
                reloading = false;
                mediaPlayer.start();
                return;
            }
            PreparedListener listener = preparedListener;
            if (listener != null) listener.onPrepared();
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            RangeListener listener = videoSizeListener;
            if (listener != null) listener.onRangeCached(width, height, sarNum, sarDen);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            info(what, extra);
            return true;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            error(what, extra);
            return true;
        });
        // The player's own looping reports nothing at the end, so the loop is done here.
        mediaPlayer.setOnCompletionListener(mp -> {
            info(INFO_PLAY_TO_END, 0);
            if (looping) {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            } else {
                info(INFO_COMPLETION, 0);
            }
        });
    }

    private void info(int what, int extra) {
        SizeListener listener = infoListener;
        if (listener != null) listener.onSizeChanged(what, extra);
    }

    private void error(int what, int extra) {
        ProgressListener listener = errorListener;
        if (listener != null) listener.onProgress(what, extra);
    }

    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        mediaPlayer.setSurface(surface);
    }

    public void setVideoSizeListener(RangeListener listener) {
        videoSizeListener = listener;
    }

    public void setPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    public void setInfoListener(SizeListener listener) {
        infoListener = listener;
    }

    public void setErrorListener(ProgressListener listener) {
        errorListener = listener;
    }

    public void prepareAsync() {
        String url = options.url;
        if (TextUtils.isEmpty(url) && options.urls != null && !options.urls.isEmpty()) {
            url = options.urls.get(0);
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            error(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    /** Prepares the same source again and plays it from the start. */
    public void reload() {
        mediaPlayer.reset();
        mediaPlayer.setSurface(surface);
        reloading = true;
        prepareAsync();
    }

    public void release(boolean async) {
        mediaPlayer.release();
    }
}
