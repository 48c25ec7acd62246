/*
 * Wraps the phone login outcome. Each callback first logs an event tagged with the dialog's source
 * and "Phone", then forwards to dialog.loginCallback when that is set.
 */
package app.dialog;

import app.log.EventTracker;
import app.login.callback.LoginCallback;

import com.kwai.mv.dialog.EnterPhoneWithThirdPlatformDialog;

public class PhoneLoginForwarder implements LoginCallback {

  public final EnterPhoneWithThirdPlatformDialog dialog;

  public PhoneLoginForwarder(EnterPhoneWithThirdPlatformDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onCancel(String reason) {
    EventTracker.reportLoginCancel(dialog.source, "Phone", reason);
    if (dialog.loginCallback != null) {
      dialog.loginCallback.onCancel(reason);
    }
  }

  @Override public void onSuccess() {
    EventTracker.reportLoginSuccess(dialog.source, "Phone");
    if (dialog.loginCallback != null) {
      dialog.loginCallback.onSuccess();
    }
  }

  @Override public void onError(Throwable throwable) {
    // throwable is read here before forwarding, so it must not be null.
    EventTracker.reportLoginError(dialog.source, "Phone", throwable.getMessage());
    if (dialog.loginCallback != null) {
      dialog.loginCallback.onError(throwable);
    }
  }
}
