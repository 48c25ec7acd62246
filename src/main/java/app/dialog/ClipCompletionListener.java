/*
 * Loops the clip: when the track ends, restarts the dialog's player and seeks back to
 * clipInfo.startMs, unless the player is null or the start is not before the duration.
 */
package app.dialog;

import android.media.MediaPlayer;

import com.kwai.mv.dialog.MusicClipDialog;

public class ClipCompletionListener implements MediaPlayer.OnCompletionListener {

  public final MusicClipDialog dialog;

  public ClipCompletionListener(MusicClipDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onCompletion(MediaPlayer mediaPlayer) {
    if (dialog.mediaPlayer == null) {
      return;
    }
    int duration = dialog.mediaPlayer.getDuration();
    if (dialog.clipInfo.startMs < duration) {
      try {
        dialog.mediaPlayer.start();
        // start is called before seekTo, and any exception from either call is printed and
        // dropped.
        dialog.mediaPlayer.seekTo(dialog.clipInfo.startMs);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
