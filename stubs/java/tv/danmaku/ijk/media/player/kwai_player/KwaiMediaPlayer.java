// Stand-in for the video player SDK (tv.danmaku.ijk.media.player), which no registry serves; the
// real player is native. Only the members the app uses. Playback runs on android.media.MediaPlayer.
package tv.danmaku.ijk.media.player.kwai_player;

import android.util.Log;

/**
 * Log levels of the native player. Playback here runs on android.media.MediaPlayer, so the
 * levels are only kept.
 */
public class KwaiMediaPlayer {
  private static volatile int logLevel = Log.INFO;
  private static volatile int kwaiLogLevel = Log.INFO;

  public static void native_setLogLevel(int level) {
    logLevel = level;
  }

  public static void native_setKwaiLogLevel(int level) {
    kwaiLogLevel = level;
  }
}
