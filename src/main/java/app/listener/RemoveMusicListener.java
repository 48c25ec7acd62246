/*
 * Click handler in the music dialog that sends the user back to the music picker through the edit
 * panel and reports the re-choose click.
 */
package app.listener;

import app.mv.edit.MvEditPanel;
import app.editor.stats.EditorStats;

import android.view.View;

import com.kwai.mv.functionDialog.MusicFunctionDialog;

public class RemoveMusicListener implements View.OnClickListener {
   public final MusicFunctionDialog dialog;

   public RemoveMusicListener(MusicFunctionDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Reopens the music picker; nothing happens and nothing is reported when musicListener is null.
    */
   @Override
   public void onClick(View view) {
      MusicFunctionDialog.MusicSelectionListener listener = this.dialog.musicListener;
      // The listener must be a PanelMusicListener or the cast throws; its outer panel opens the
      // picker.
      if (listener != null) {
         ((MvEditPanel.PanelMusicListener) listener).outer.openMusicPicker();
         EditorStats.reportMusicRechooseClick();
      }
   }
}
