package app.dialog;

import android.view.View;

import com.kwai.mv.dialog.EnterPhoneWithThirdPlatformDialog;

public class CloseDialogClickListener implements View.OnClickListener {

  public final EnterPhoneWithThirdPlatformDialog dialog;

  public CloseDialogClickListener(EnterPhoneWithThirdPlatformDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Sets cancelOnDismiss before dismissing so the dismiss listener reports this close; for the
   * "get_vip" source the activity closes too.
   */
  @Override public void onClick(View view) {
    dialog.cancelOnDismiss = true;
    dialog.dismiss();

    if (dialog.source.equals("get_vip")) {
      dialog.activity.finish();
    }
  }
}
