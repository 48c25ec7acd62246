package app.listener;

import app.mv.edit.MvEditPanel;

import android.view.View;

import com.kwai.mv.functionDialog.MusicFunctionDialog;

public class ConfirmMusicListener implements View.OnClickListener {
   public final MusicFunctionDialog dialog;

   public ConfirmMusicListener(MusicFunctionDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Confirmation goes through the panel listener; a null musicListener makes this a no-op.
    */
   @Override
   public void onClick(View view) {
      MusicFunctionDialog.MusicSelectionListener listener = this.dialog.musicListener;
      if (listener != null) {
         ((MvEditPanel.PanelMusicListener) listener).onConfirm();
      }
   }
}
