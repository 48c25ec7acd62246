/*
 * Click handler that dismisses the dialog it was built with, whichever view it is attached to.
 */
package app.watermark.ui;

import android.view.View;

import com.kwai.mv.edit.watermark.dialog.WaterMarkFunctionDialog;

public class DismissClickListener implements View.OnClickListener {

    public final WaterMarkFunctionDialog dialog;

    public DismissClickListener(WaterMarkFunctionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
