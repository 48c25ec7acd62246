/*
 * Passes a confirm/cancel answer to the edit screen's exit handling: cancel calls
 * confirmExit(true), confirm calls the no-argument confirmExit.
 */
package app.activity.listener;

import app.listener.ActionCallback;

import com.kwai.mv.activity.MvEditActivity;

public class MvEditActionListener implements ActionCallback {
   public final MvEditActivity activity;

   public MvEditActionListener(MvEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
      this.activity.confirmExit(true);
   }

   @Override
   public void onConfirm() {
      this.activity.confirmExit();
   }
}
