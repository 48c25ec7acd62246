/*
 * Stand-in for the vendor player SDK's helper (not served by any registry). The stand-in player
 * (media.cache.NativePlayer) reports android.media.MediaPlayer's error codes; these put a
 * MediaPlayer into its error state, so they are the critical ones.
 */
package tv.danmaku.ijk.media.player.kwai_player;

import android.media.MediaPlayer;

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
}
