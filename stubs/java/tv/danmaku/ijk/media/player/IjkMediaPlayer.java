// Stand-in for the video player SDK (tv.danmaku.ijk.media.player), which no registry serves; the
// real player is native. Only the members the app uses. Playback runs on android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

import app.mv.playerkit.debug.model.DebugInfo;
import com.kwai.player.debuginfo.KwaiPlayerDebugInfoView;

/**
 * The app's player: an android.media.MediaPlayer behind the IMediaPlayer interface. Caching
 * settings are kept but not used, since MediaPlayer reads the source itself.
 */
public class IjkMediaPlayer implements IMediaPlayer, KwaiPlayerDebugInfoView.DebugInfoProvider {
  private final MediaPlayer player = new MediaPlayer();
  private final boolean cacheEnabled;
  private final long preloadDurationMs;
  private int cacheMode;
  private String cacheKey;
  private int videoWidth;
  private int videoHeight;
  private OnVideoSizeChangedListener videoSizeListener;

  private IjkMediaPlayer(Builder builder) {
    cacheEnabled = builder.cacheEnabled;
    preloadDurationMs = builder.preloadDurationMs;
    player.setOnVideoSizeChangedListener((mp, width, height) -> {
      videoWidth = width;
      videoHeight = height;
      OnVideoSizeChangedListener listener = videoSizeListener;
      // Always passes a sample aspect ratio of 1:1, because MediaPlayer's size callback carries
      // only width and height; the native ijkplayer reports the stream's own sar_num and sar_den
      // here.
      if (listener != null) listener.onVideoSizeChanged(this, width, height, 1, 1);
    });
  }

  public static class Builder {
    private final Context context;
    private boolean cacheEnabled;
    private long preloadDurationMs;

    public Builder(Context context) {
      this.context = context.getApplicationContext();
    }

    public Builder enableCache(boolean enable) {
      cacheEnabled = enable;
      return this;
    }

    public Builder setPreLoadDurationMs(int type, long durationMs) {
      preloadDurationMs = durationMs;
      return this;
    }

    public IjkMediaPlayer build() {
      return new IjkMediaPlayer(this);
    }
  }

  /**
   * Profiling belongs to the native player; there is nothing to profile here.
   */
  public static void native_profileBegin(String libName) {
  }

  public void setCacheMode(int mode) {
    cacheMode = mode;
  }

  public void setCacheKey(String key) {
    cacheKey = key;
  }

  public float getDecodedVideoWidth() {
    return videoWidth;
  }

  public float getDecodedVideoHeight() {
    return videoHeight;
  }

  @Override
  public void setDataSource(String path) throws IOException {
    player.setDataSource(path);
  }

  @Override
  public void setDisplay(SurfaceHolder holder) {
    player.setDisplay(holder);
  }

  @Override
  public void setSurface(Surface surface) {
    player.setSurface(surface);
  }

  @Override
  public void prepareAsync() {
    player.prepareAsync();
  }

  @Override
  public void start() {
    player.start();
  }

  @Override
  public void pause() {
    player.pause();
  }

  @Override
  public void seekTo(long msec) {
    player.seekTo((int) msec);
  }

  @Override
  public void setVolume(float left, float right) {
    player.setVolume(left, right);
  }

  @Override
  public boolean isPlaying() {
    return player.isPlaying();
  }

  @Override
  public void setLooping(boolean looping) {
    player.setLooping(looping);
  }

  @Override
  public void reset() {
    player.reset();
  }

  @Override
  public void release() {
    player.release();
  }

  @Override
  public void setOnPreparedListener(OnPreparedListener listener) {
    player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
  }

  @Override
  public void setOnInfoListener(OnInfoListener listener) {
    player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
  }

  @Override
  public void setOnCompletionListener(OnCompletionListener listener) {
    player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
  }

  @Override
  public void setOnErrorListener(OnErrorListener listener) {
    player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
  }

  @Override
  public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    videoSizeListener = listener;
  }

  /**
   * The debug overlay's snapshot: this player plays files and streams on demand.
   */
  @Override
  public DebugInfo getDebugInfo() {
    DebugInfo info = new DebugInfo();
    info.mediaInfo.mediaType = 0;
    info.sdkVersion = "android.media.MediaPlayer";
    return info;
  }
}
