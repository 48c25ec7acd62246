/*
 * Animates a copy of a thumbnail's drawable on the decor view's overlay, from the source view's
 * window bounds to the target view's bounds, over 300 ms. Each fly call first releases any
 * animation still running, so at most one copy is in flight. release also removes a copy left on
 * the overlay.
 */
package app.mv.selector.presenter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;
import android.widget.ImageView;

/**
 * Shows a picked photo flying from its grid thumbnail into its slot.
 */
public class PreviewHelper {
  public final Activity activity;
  public ValueAnimator animator;
  public Drawable flying;

  public PreviewHelper(Activity activity) {
    this.activity = activity;
  }

  public void fly(View from, View to) {
    release();
    // Nothing flies unless the source is an ImageView whose drawable has a constant state to copy
    // and a target view exists.
    if (!(from instanceof ImageView) || to == null || ((ImageView) from).getDrawable() == null
        || ((ImageView) from).getDrawable().getConstantState() == null) {
      return;
    }
    final Rect start = boundsInWindow(from);
    final Rect end = boundsInWindow(to);
    // The moving copy is a new, mutated drawable, so changing its bounds leaves the thumbnail's
    // own drawable where it is.
    flying = ((ImageView) from).getDrawable().getConstantState().newDrawable().mutate();
    flying.setBounds(start);
    final ViewOverlay overlay = activity.getWindow().getDecorView().getOverlay();
    overlay.add(flying);
    animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
    animator.addUpdateListener(animation -> {
      float f = (float) animation.getAnimatedValue();
      // Each edge moves linearly; for example, a left edge going from 100 to 500 is at 300 when f
      // is 0.5.
      flying.setBounds((int) (start.left + (end.left - start.left) * f),
          (int) (start.top + (end.top - start.top) * f),
          (int) (start.right + (end.right - start.right) * f),
          (int) (start.bottom + (end.bottom - start.bottom) * f));
      if (f >= 1f) {
        overlay.remove(flying);
      }
    });
    animator.start();
  }

  public void release() {
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
    if (flying != null) {
      activity.getWindow().getDecorView().getOverlay().remove(flying);
      flying = null;
    }
  }

  private static Rect boundsInWindow(View view) {
    int[] location = new int[2];
    view.getLocationInWindow(location);
    return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
  }
}
