/*
 * Builds a state list that switches between a normal and a selected drawable and treats selected
 * and checked alike. Every call passes Color.TRANSPARENT, so tint returns its input unchanged and
 * tintDisabled returns a copy faded to 30% alpha for the pressed states.
 */
package app.ui.drawable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import androidx.annotation.NonNull;

/**
 * 可选的选中按钮Drawable
 */
public final class CheckableStateDrawable extends StateListDrawable {

  public CheckableStateDrawable(@NonNull Drawable normalDrawable,
    @NonNull Drawable selectedDrawable) {
    // Pressed entries are added first because the later entries need only selected or checked, and
    // they would otherwise match pressed states too.
    if (selectedDrawable != null) {// 点击
      Drawable pressedDrawable = DrawableUtils.tintDisabled(selectedDrawable, Color.TRANSPARENT);
      addState(new int[] {
        android.R.attr.state_enabled,
        android.R.attr.state_selected,
        android.R.attr.state_pressed
      }, pressedDrawable);

      addState(new int[] {
        android.R.attr.state_enabled,
        android.R.attr.state_checked,
        android.R.attr.state_pressed
      }, pressedDrawable);

      // One drawable serves both the selected and the checked entries.
      Drawable checkedDrawable = DrawableUtils.tint(selectedDrawable, Color.TRANSPARENT);
      addState(new int[] {
        android.R.attr.state_selected
      }, checkedDrawable);

      addState(new int[] {
        android.R.attr.state_checked
      }, checkedDrawable);
    }

    // 点击
    addState(new int[] {
      android.R.attr.state_enabled,
      android.R.attr.state_pressed
    }, DrawableUtils.tintDisabled(normalDrawable, Color.TRANSPARENT));
    // 默认
    addState(StateSet.WILD_CARD, DrawableUtils.tint(normalDrawable, Color.TRANSPARENT));
    setAutoMirrored(normalDrawable.isAutoMirrored());
  }
}
