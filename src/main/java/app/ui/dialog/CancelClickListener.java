/*
 * Handles a tap on the dialog's cancel view. It dismisses the dialog, then reports to
 * cancelListener if one is set, otherwise to itemClickListener with R.string.cancel as the which
 * value, so one callback can tell cancel apart from item choices.
 */
package app.ui.dialog;

import app.core.base.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final AlertListDialog builder;
    public final Dialog dialog;

    public CancelClickListener(AlertListDialog builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        // dismiss does not fire the dialog's OnCancelListener, so onCancel is called by hand
        // below.
        dialog.dismiss();
        DialogInterface.OnCancelListener cancelListener = builder.cancelListener;
        if (cancelListener != null)
            cancelListener.onCancel(dialog);
        else if (builder.itemClickListener != null)
            builder.itemClickListener.onClick(dialog,
                    R.string.cancel);
    }
}
