/*
 * Builds a rounded-rectangle background with one radius px for all corners. While enabled and
 * pressed it shows the color with the overlay layer from overlayRoundRect; in every other state it
 * shows the plain color.
 */
package app.ui.drawable;

import app.diary.decor.AppUtils;

import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

/**
 * 圆角状态点击背景
 */
public final class RoundRectStateDrawable extends StateListDrawable {

  public RoundRectStateDrawable(int bgColorRes, int px) {
    addState(new int[] {
      android.R.attr.state_enabled, android.R.attr.state_pressed
    }, DrawableUtils.overlayRoundRect(AppUtils.getColor(bgColorRes), px, px, px, px));
    addState(StateSet.WILD_CARD,
        DrawableUtils.roundRect(AppUtils.getColor(bgColorRes), px, px, px, px));
  }
}
