package app.main.core.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.kwai.mv.dialog.VerifyPhoneDialog;

/**
 * Enables the OK button once a code has been typed.
 */
public class VerifyCodeTextWatcher implements TextWatcher {

  public final VerifyPhoneDialog dialog;

  public VerifyCodeTextWatcher(VerifyPhoneDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void afterTextChanged(Editable s) {
    dialog.okButton.setEnabled(!TextUtils.isEmpty(s));
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }
}
