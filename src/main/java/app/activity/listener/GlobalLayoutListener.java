/*
 * One-shot layout listener that, once the edit screen is laid out, shifts a view horizontally so
 * it sits centered over the effect container.
 */
package app.activity.listener;

import android.view.View;
import android.view.ViewTreeObserver;

import com.kwai.mv.activity.MvEditActivity;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final MvEditActivity activity;
   public final View view;

   public GlobalLayoutListener(MvEditActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public void onGlobalLayout() {
      if (!this.activity.isFinishing()) {
         // The listener is removed first, so the shift happens once and not on every later layout
         // pass.
         this.activity.effectContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
         int[] location = new int[2];
         this.view.getLocationInWindow(location);
         int left = this.activity.effectContainer.getLeft();
         // center the view horizontally over the effect container
         int targetX = (this.activity.effectContainer.getRight() + left) / 2 - this.view.getWidth() / 2;
         // Example: a container with left 100 and right 500 and a view 80 wide give targetX 300 -
         // 40 = 260. If the view sits at window x 200, the translation is 60.
         this.view.setTranslationX((float) (targetX - location[0]));
      }
   }
}
