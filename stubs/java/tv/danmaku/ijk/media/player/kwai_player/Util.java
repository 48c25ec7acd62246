// Stand-in for the video player SDK (tv.danmaku.ijk.media.player), which no registry serves; the
// real player is native. Only the members the app uses. Playback runs on android.media.MediaPlayer.
package tv.danmaku.ijk.media.player.kwai_player;

import android.media.MediaPlayer;

public class Util {
  /**
   * An error the player cannot go on from: the server died or the media cannot be played.
   */
  public static boolean isCriticalErrorInMediaPlayer(int what) {
    return what == MediaPlayer.MEDIA_ERROR_SERVER_DIED || what == MediaPlayer.MEDIA_ERROR_UNKNOWN
        || what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED || what == MediaPlayer.MEDIA_ERROR_MALFORMED
        || what == MediaPlayer.MEDIA_ERROR_IO;
  }
}
