/*
 * Resumes playback after each seek completes, but only while the dialog is showing and not paused,
 * so a seek made while paused stays silent.
 */
package app.dialog;

import android.media.MediaPlayer;

import com.kwai.mv.dialog.MusicClipDialog;

public class ClipSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

  public final MusicClipDialog dialog;

  public ClipSeekCompleteListener(MusicClipDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onSeekComplete(MediaPlayer mediaPlayer) {
    if (!dialog.isPaused && dialog.isShowing()) {
      mediaPlayer.start();
    }
  }
}
