package app.listener;

import app.mv.edit.MvEditPanel;

import android.view.View;

import com.kwai.mv.functionDialog.MusicFunctionDialog;

public class ShowMusicDialogListener implements View.OnClickListener {
   public final MusicFunctionDialog dialog;

   public ShowMusicDialogListener(MusicFunctionDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Does nothing until musicListener is set, and it must be a PanelMusicListener or the cast throws.
    */
   @Override
   public void onClick(View view) {
      MusicFunctionDialog.MusicSelectionListener listener = this.dialog.musicListener;
      if (listener != null) {
         ((MvEditPanel.PanelMusicListener) listener).outer.openTypefaceDialog();
      }
   }
}
