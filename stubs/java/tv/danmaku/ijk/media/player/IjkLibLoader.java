// Stand-in for the video player SDK (tv.danmaku.ijk.media.player), which no registry serves; the
// real player is native. Only the members the app uses. Playback runs on android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
  void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
