// Stand-in for the video player SDK (tv.danmaku.ijk.media.player), which no registry serves; the
// real player is native. Only the members the app uses. Playback runs on android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;

/**
 * Playback goes through android.media.MediaPlayer here, so there is no native library to load:
 * the loader is kept and init records the application context.
 */
public class IjkMediaPlayerInitConfig {
  private static volatile IjkLibLoader soLoader;
  private static volatile Context appContext;

  public static void setSoLoader(IjkLibLoader loader) {
    soLoader = loader;
  }

  public static void init(Context context) {
    appContext = context.getApplicationContext();
  }
}
