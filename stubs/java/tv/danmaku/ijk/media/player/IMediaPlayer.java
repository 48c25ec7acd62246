// Stand-in for the video player SDK (tv.danmaku.ijk.media.player), which no registry serves; the
// real player is native. Only the members the app uses. Playback runs on android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

public interface IMediaPlayer {
  int MEDIA_INFO_VIDEO_RENDERING_START = 3;

  interface OnPreparedListener {
    void onPrepared(IMediaPlayer mp);
  }

  interface OnInfoListener {
    boolean onInfo(IMediaPlayer mp, int what, int extra);
  }

  interface OnCompletionListener {
    void onCompletion(IMediaPlayer mp);
  }

  interface OnErrorListener {
    boolean onError(IMediaPlayer mp, int what, int extra);
  }

  interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
  }

  void setDataSource(String path) throws IOException;

  void setDisplay(SurfaceHolder holder);

  void setSurface(Surface surface);

  void prepareAsync();

  void start();

  void pause();

  void seekTo(long msec);

  void setVolume(float left, float right);

  boolean isPlaying();

  void setLooping(boolean looping);

  void reset();

  void release();

  void setOnPreparedListener(OnPreparedListener listener);

  void setOnInfoListener(OnInfoListener listener);

  void setOnCompletionListener(OnCompletionListener listener);

  void setOnErrorListener(OnErrorListener listener);

  void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
}
