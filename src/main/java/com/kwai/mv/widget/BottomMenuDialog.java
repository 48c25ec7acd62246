/*
 * Subclass of BottomSheetDialog whose protected constructor allows creation only from subclasses
 * or code in this package.
 */
package com.kwai.mv.widget;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomMenuDialog extends BottomSheetDialog {

  protected BottomMenuDialog(Context context) {
    super(context);
  }
}
