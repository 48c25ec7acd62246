/*
 * Returns the editor to no chosen music. It clears the music, the lyric flag and the start
 * position in the shared state, rebuilds subtitles and preview, relabels the music entry and marks
 * nothing selected. It then always disables lyrics and clears the clip info in the dialog.
 */
package app.listener;

import app.res.StringRes;
import app.mv.edit.MvEditPanel;
import app.mv.edit.MvEditState;
import app.editor.stats.EditorStats;

import android.view.View;

import com.kwai.mv.functionDialog.MusicFunctionDialog;

public class ResetMusicListener implements View.OnClickListener {
   public final MusicFunctionDialog dialog;

   public ResetMusicListener(MusicFunctionDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      MusicFunctionDialog dialog = this.dialog;
      MusicFunctionDialog.MusicSelectionListener listener = dialog.musicListener;
      if (listener != null) {
         MvEditPanel.PanelMusicListener musicListener = (MvEditPanel.PanelMusicListener) listener;
         MvEditPanel panel = musicListener.outer;
         MvEditState state = panel.editorState;
         state.music = null;
         state.lyricsShown = false;
         state.positionMs = 0;
         // Playback is paused around the subtitle and preview refresh and resumed afterwards.
         panel.editCallback.pausePlayback();
         musicListener.outer.refreshSubtitles();
         musicListener.outer.editCallback.refreshPreview();
         musicListener.outer.musicLabel.setText(StringRes.change_music);
         musicListener.outer.editCallback.resumePlayback();
         EditorStats.reportMusicRestoreClick();
         musicListener.outer.musicDialog.setNoneSelected(true);
      }

      // These two calls run even when musicListener is null.
      dialog.setLyricEnabled(false);
      dialog.setClipInfo(null, null);
   }
}
