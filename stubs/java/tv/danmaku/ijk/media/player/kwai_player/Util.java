<<<<<<< HEAD
/*
 * Stand-in for the vendor player SDK's helper (not served by any registry). The stand-in player
 * (media.cache.NativePlayer) reports android.media.MediaPlayer's error codes; these put a
 * MediaPlayer into its error state, so they are the critical ones.
 */
=======
// Stand-in for the video player SDK (tv.danmaku.ijk.media.player), which no registry serves; the
// real player is native. Only the members the app uses. Playback runs on android.media.MediaPlayer.
>>>>>>> part-c
package tv.danmaku.ijk.media.player.kwai_player;

import android.media.MediaPlayer;

<<<<<<< HEAD
public final class Util {
    private Util() {
    }

    public static boolean isCriticalErrorInMediaPlayer(int what) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            case MediaPlayer.MEDIA_ERROR_IO:
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return true;
            default:
                return false;
        }
    }
=======
public class Util {
  /**
   * An error the player cannot go on from: the server died or the media cannot be played.
   */
  public static boolean isCriticalErrorInMediaPlayer(int what) {
    return what == MediaPlayer.MEDIA_ERROR_SERVER_DIED || what == MediaPlayer.MEDIA_ERROR_UNKNOWN
        || what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED || what == MediaPlayer.MEDIA_ERROR_MALFORMED
        || what == MediaPlayer.MEDIA_ERROR_IO;
  }
>>>>>>> part-c
}
