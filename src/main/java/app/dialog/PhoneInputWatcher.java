/*
 * Watches the phone field. The first non-empty text reports one input event, and the OK button is
 * enabled by a length rule that depends on the country code shown.
 */
package app.dialog;

import app.cache2.AppPrefs;
import app.log.EventTracker;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.kwai.mv.dialog.EnterPhoneWithThirdPlatformDialog;

public class PhoneInputWatcher implements TextWatcher {

  public final EnterPhoneWithThirdPlatformDialog dialog;

  public PhoneInputWatcher(EnterPhoneWithThirdPlatformDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // agreementChecked is set here only to keep this report to one per dialog.
    if (!dialog.agreementChecked && !TextUtils.isEmpty(s)) {
      dialog.agreementChecked = true;
      EventTracker.reportInputPhoneNumber(dialog.source);
    }

    // For +86, exactly 11 characters enable OK; for any other code, 8 or more do.
    if ("+86".contentEquals(dialog.countryCodeText.getText())) {
      boolean enabled = s.length() == 11;
      dialog.okButton.setEnabled(enabled);

      // On first login, each edit that leaves a valid +86 number while agreementCheckedFlag is
      // false shows the agreement tip again.
      if (!dialog.agreementCheckedFlag && enabled && AppPrefs.isFirstLogin()) {
        EnterPhoneWithThirdPlatformDialog.showAgreementTip(dialog);
      }
    } else {
      dialog.okButton.setEnabled(s.length() >= 8);
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }
}
