/*
 * Keeps the export-size dialog's two quality check boxes exclusive. When the watched button
 * becomes checked, kind 0 unchecks the normal box and kind 1 unchecks the high box. Unchecking a
 * button changes nothing.
 */
package unnamed;

import app.export.dialog.ExportSizeDialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final int kind;
  public final Object target;

  public CheckChangeListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    int i = this.kind;
    if (i == 0) {
      // Only a change to checked acts, so the setChecked(false) this causes on the other box can't
      // start a loop back.
      if (isChecked) {
        CheckBox checkBox = ((ExportSizeDialog) this.target).normalQualityCheckBox;
        if (checkBox != null) {
          checkBox.setChecked(false);
        } else {
            // A null box field ends in NullPointerException from the Kotlin intrinsic rather than
            // being skipped.
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
      }
    } else if (i == 1) {
      if (isChecked) {
        CheckBox checkBox = ((ExportSizeDialog) this.target).highQualityCheckBox;
        if (checkBox != null) {
          checkBox.setChecked(false);
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
      }
    } else {
      throw null;
    }
  }
}
