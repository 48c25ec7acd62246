/*
 * Dispatches button clicks for an alert dialog fragment by kind: 0 only dismisses it, while 1 and
 * 2 run the negative or positive listener from the fragment's params and then dismiss. One class
 * serves several buttons, and each instance is bound to one kind and the fragment it acts on.
 */
package unnamed;

import app.dialog.AlertDialogFragment;

import android.view.View;

public final class BottomSheetListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public BottomSheetListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    if (i == 0) {
      ((AlertDialogFragment) this.target).dismiss();
    } else if (i == 1) {
      // The callback runs before dismiss and gets the fragment's view. Without a callback the
      // dialog is still dismissed.
      View.OnClickListener onClickListener = ((AlertDialogFragment) this.target).getParams().getNegativeListener();
      if (onClickListener != null) {
        onClickListener.onClick(((AlertDialogFragment) this.target).getView());
      }
      ((AlertDialogFragment) this.target).dismiss();
    } else if (i == 2) {
      // Kind 2 follows the same order as kind 1, but it takes the positive listener instead of the
      // negative one.
      View.OnClickListener onClickListener = ((AlertDialogFragment) this.target).getParams().getPositiveListener();
      if (onClickListener != null) {
        onClickListener.onClick(((AlertDialogFragment) this.target).getView());
      }
      ((AlertDialogFragment) this.target).dismiss();
    } else {
      // Any kind other than 0, 1 or 2 reaches throw null, which raises NullPointerException.
      throw null;
    }
  }
}
