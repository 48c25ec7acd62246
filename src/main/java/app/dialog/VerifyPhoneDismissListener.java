/*
 * Reports a user cancel to the verify-phone dialog's listener when the dialog is dismissed with
 * cancelOnDismiss set.
 */
package app.dialog;

import android.content.DialogInterface;

import com.kwai.mv.dialog.VerifyPhoneDialog;

public class VerifyPhoneDismissListener implements DialogInterface.OnDismissListener {

    public final VerifyPhoneDialog dialog;

    public VerifyPhoneDismissListener(VerifyPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The close button sets the flag to true, while a successful login turns it off first, so
        // only user-driven closes reach onCancel.
        if (this.dialog.cancelOnDismiss && this.dialog.listener != null) {
            this.dialog.listener.onCancel("Phone login cancel by user,EnterVerifyCode");
        }
    }
}
