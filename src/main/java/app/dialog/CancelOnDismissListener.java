package app.dialog;

import app.login.callback.LoginCallback;

import android.content.DialogInterface;

import com.kwai.mv.dialog.EnterPhoneWithThirdPlatformDialog;

public class CancelOnDismissListener implements DialogInterface.OnDismissListener {

  public final EnterPhoneWithThirdPlatformDialog dialog;
  public final LoginCallback callback;

  public CancelOnDismissListener(EnterPhoneWithThirdPlatformDialog dialog,
      LoginCallback callback) {
    this.dialog = dialog;
    this.callback = callback;
  }

  /**
   * Only dismissals made while cancelOnDismiss is true reach the callback; a null callback makes
   * it a no-op.
   */
  @Override public void onDismiss(DialogInterface dialogInterface) {
    if (dialog.cancelOnDismiss) {
      if (callback != null) {
        callback.onCancel("Phone login cancel by user ,EnterPhoneNumber");
      }
    }
  }
}
