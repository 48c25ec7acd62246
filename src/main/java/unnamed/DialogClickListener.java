/*
 * Handles clicks for an effect-edit fragment: kinds 0 and 2 only dismiss it, and kind 1 dismisses
 * it and then confirms through its controller.
 */
package unnamed;

import app.effect.edit.EffectEditFragment;
import app.listener.ActionCallback;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public DialogClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    if (i == 0) {
      ((EffectEditFragment) this.target).dismiss();
    } else if (i == 1) {
      ((EffectEditFragment) this.target).dismiss();
      // The controller is read after dismiss has returned. A null controller skips onConfirm
      // without error.
      ActionCallback actionCallback = ((EffectEditFragment) this.target).controller;
      if (actionCallback != null) {
        actionCallback.onConfirm();
      }
    } else if (i == 2) {
      ((EffectEditFragment) this.target).dismiss();
    } else {
      throw null;
    }
  }
}
