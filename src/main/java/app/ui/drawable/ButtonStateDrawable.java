/*
 * Builds a state list from one drawable: an optional faded disabled state, selected entries tinted
 * with selectedTint, and normal-tint pressed and default entries. StateListDrawable picks the
 * first entry that matches, so the pressed entries come before their unpressed forms and the wild
 * card comes last.
 */
package app.ui.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import androidx.annotation.NonNull;

/**
 * 状态点击按钮 Drawable
 */
public final class ButtonStateDrawable extends StateListDrawable {

  public ButtonStateDrawable(@NonNull Drawable originalDrawable,
    int normalTint,
    int selectedTint,
    boolean showDisabled) {
    if (showDisabled) {
      addState(new int[] {
        -android.R.attr.state_enabled
      }, DrawableUtils.disabled(originalDrawable));
    }
    // selectedTint 0 skips both selected entries, so a selected button falls through to the
    // normal-tint entries.
    if (selectedTint != 0) {
      addState(new int[] {
        android.R.attr.state_enabled, android.R.attr.state_selected, android.R.attr.state_pressed
      }, DrawableUtils.tintDisabled(originalDrawable, selectedTint));
    }
    if (selectedTint != 0) {
      addState(new int[] {
        android.R.attr.state_enabled, android.R.attr.state_selected
      }, DrawableUtils.tint(originalDrawable, selectedTint));
    }
    addState(new int[] {
      android.R.attr.state_enabled, android.R.attr.state_pressed
    }, DrawableUtils.tintDisabled(originalDrawable, normalTint));
    addState(StateSet.WILD_CARD, DrawableUtils.tint(originalDrawable, normalTint));
    setAutoMirrored(originalDrawable.isAutoMirrored());
  }
}
