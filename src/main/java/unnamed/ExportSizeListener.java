/*
 * Click handler for the export-size dialog: kind 0 cancels, kind 1 confirms, and kinds 2 and 3
 * check the high or the normal box. Confirming dismisses the dialog first and then derives a
 * quality code from the boxes. It hands that code to the dialog's quality listener and stores it
 * in app preferences under LastChooseExportSize.
 */
package unnamed;

import app.cache2.AppPrefs;
import app.export.dialog.ExportSizeDialog;

import android.view.View;
import android.widget.CheckBox;

public final class ExportSizeListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  @Override
  public final void onClick(View view) {
    // The quality code is 1 when the high box is checked, 2 when only the normal box is, and
    // otherwise the dialog's getQualityHigh value.
    int quality;
    boolean high = true;
    switch (this.kind) {
      case 0:
        ((ExportSizeDialog) this.target).dismiss();
        return;
      case 1:
        ((ExportSizeDialog) this.target).dismiss();
        ExportSizeDialog exportSizeDialog = (ExportSizeDialog) this.target;
        int defaultQuality = exportSizeDialog.getQualityHigh();
        CheckBox highCheckBox = exportSizeDialog.highQualityCheckBox;
        // A missing high box ends in NullPointerException from the Kotlin intrinsic instead of
        // falling back to a default.
        Boolean highChecked = highCheckBox != null ? Boolean.valueOf(highCheckBox.isChecked()) : null;
        if (highChecked == null) {
          kotlin.jvm.internal.Intrinsics.throwNpe();
          throw null;
        }
        if (!highChecked.booleanValue()) {
          high = false;
        }
        // Example: high checked gives 1, whatever the normal box shows. High unchecked with normal
        // checked gives 2. Both unchecked gives getQualityHigh().
        if (high) {
          quality = 1;
        } else {
          // The normal box is read only when high is unchecked, so a null normal box fails only on
          // that path.
          CheckBox normalCheckBox = ((ExportSizeDialog) this.target).normalQualityCheckBox;
          Boolean normalChecked = normalCheckBox != null ? Boolean.valueOf(normalCheckBox.isChecked()) : null;
          if (normalChecked == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
          }
          quality = normalChecked.booleanValue() ? 2 : defaultQuality;
        }
        ExportSizeDialog.OnQualityChangeListener onQualityChangeListener = ((ExportSizeDialog) this.target).getQualityListener();
        if (onQualityChangeListener != null) {
          onQualityChangeListener.onQualitySelected(quality);
        }
        // The preference is written even when no quality listener is set, and apply saves it
        // asynchronously.
        AppPrefs.prefs.edit().putInt("LastChooseExportSize", quality).apply();
        return;
      case 2:
        // Kinds 2 and 3 only check a box. Unchecking the other box is left to whatever listens on
        // the boxes.
        CheckBox highBoxToCheck = ((ExportSizeDialog) this.target).highQualityCheckBox;
        if (highBoxToCheck != null) {
          highBoxToCheck.setChecked(true);
          return;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
      case 3:
        CheckBox normalBoxToCheck = ((ExportSizeDialog) this.target).normalQualityCheckBox;
        if (normalBoxToCheck != null) {
          normalBoxToCheck.setChecked(true);
          return;
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
      default:
        throw null;
    }
  }
  public ExportSizeListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
