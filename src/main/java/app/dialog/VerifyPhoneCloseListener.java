/*
 * Close button of the verify-phone dialog. It marks the dismissal as a user cancel, then dismisses
 * the dialog.
 */
package app.dialog;

import android.view.View;

import com.kwai.mv.dialog.VerifyPhoneDialog;

public class VerifyPhoneCloseListener implements View.OnClickListener {
    public final VerifyPhoneDialog dialog;

    public VerifyPhoneCloseListener(VerifyPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Set before dismissing, so VerifyPhoneDismissListener sees it and reports the cancel.
        dialog.cancelOnDismiss = true;
        dialog.dismiss();
    }
}
