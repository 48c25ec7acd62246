/*
 * Handles the tap that requests a verification code. On first login it checks the agreement, then
 * checks the number length, then sends the code request while a blocking loader is shown. On
 * success it dismisses the entry dialog and opens VerifyPhoneDialog with the same country code,
 * phone, callback and source. On failure it shows a network toast and passes the error to the
 * callback.
 */
package app.dialog;

import app.api.service.ApiServices;
import app.cache2.AppPrefs;
import app.diary.decor.AppUtils;
import app.log.EventTracker;
import app.login.callback.LoginCallback;
import app.network.response.StringResponse;
import app.network.retrofit.SchedulerProvider;
import app.res.StringRes;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.kwai.mv.dialog.EnterPhoneWithThirdPlatformDialog;
import com.kwai.mv.dialog.VerifyPhoneDialog;
import com.braderia.gifshow.dialog.BlockLoadingDialog;

import io.reactivex.functions.Consumer;

public class SendCodeClickListener implements View.OnClickListener {

  public final EnterPhoneWithThirdPlatformDialog dialog;
  public final LoginCallback callback;

  public SendCodeClickListener(EnterPhoneWithThirdPlatformDialog dialog, LoginCallback callback) {
    this.dialog = dialog;
    this.callback = callback;
  }

  @SuppressLint("CheckResult") @Override public void onClick(final View v) {
    // On first login the tap is logged with the agreement state. Without agreement, only the tip
    // is shown and no request is made.
    if (AppPrefs.isFirstLogin()) {
      EventTracker.reportPhoneNumberLoginNext(dialog.agreementCheckedFlag);
      if (!dialog.agreementCheckedFlag) {
        EnterPhoneWithThirdPlatformDialog.showAgreementTip(dialog);
        return;
      }
    }

    final String countryCode = dialog.countryCodeText.getText().toString();
    final String phone = dialog.phoneInput.getText().toString();
    // Length counts characters, so 8 to 18 pass; e.g. 7 or 19 characters give the unavailable
    // toast.
    if (!TextUtils.isEmpty(phone)
        && !TextUtils.isEmpty(countryCode)
        && phone.length() >= 8
        && phone.length() <= 18) {
      final BlockLoadingDialog loadingDialog = new BlockLoadingDialog(dialog.activity);
      loadingDialog.show();
      // The subscription is not stored, so the request can't be disposed from here. Each of the
      // two consumers dismisses the loader itself.
      ApiServices.getMasterApiService()
          .sendVerificationCode(countryCode, phone)
          .observeOn(SchedulerProvider.mainScheduler)
          .subscribe(new Consumer<StringResponse>() {
            @Override public void accept(StringResponse stringResponse) {
              loadingDialog.dismiss();
              EventTracker.reportSendPhoneCodeSuccess();
              // cancelOnDismiss is updated before the dismiss, the order the dismiss listener
              // reads it in.
              EnterPhoneWithThirdPlatformDialog.setCancelOnDismiss(dialog, false);
              EnterPhoneWithThirdPlatformDialog.dismissDialog(dialog, false);
              new VerifyPhoneDialog(dialog.activity, countryCode, phone, callback, dialog.source)
                  .show();
            }
          }, new Consumer<Throwable>() {
            // The entry dialog is left open on failure, and the error reaches callback only when
            // one was given.
            @Override public void accept(Throwable t) {
              loadingDialog.dismiss();
              AppUtils.showToastById(StringRes.network_error_remind);
              if (callback != null) {
                callback.onError(t);
              }
            }
          });
    } else {
      AppUtils.showToastById(StringRes.phone_number_unavailable);
    }
  }
}
