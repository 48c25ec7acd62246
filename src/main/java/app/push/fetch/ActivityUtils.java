package app.push.fetch;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Pressed and disabled looks built from one colour or drawable by scaling its alpha.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The colour with its alpha scaled by pressedAlpha when pressed, disabledAlpha when disabled
     * and normalAlpha otherwise.
     */
    public static ColorStateList stateColor(int color, float pressedAlpha, float disabledAlpha, float normalAlpha) {
        int[][] states = {
                {android.R.attr.state_pressed},
                {-android.R.attr.state_enabled},
                {}
        };
        int[] colors = {
                withAlpha(color, pressedAlpha),
                withAlpha(color, disabledAlpha),
                withAlpha(color, normalAlpha)
        };
        return new ColorStateList(states, colors);
    }

    /**
     * The drawable in three copies whose alpha is scaled the same way; null for a null drawable.
     */
    public static StateListDrawable stateDrawable(Drawable drawable, float pressedAlpha, float disabledAlpha, float normalAlpha) {
        if (drawable == null || drawable.getConstantState() == null) {
            return null;
        }
        StateListDrawable result = new StateListDrawable();
        result.addState(new int[] {android.R.attr.state_pressed}, copyWithAlpha(drawable, pressedAlpha));
        result.addState(new int[] {-android.R.attr.state_enabled}, copyWithAlpha(drawable, disabledAlpha));
        result.addState(new int[] {}, copyWithAlpha(drawable, normalAlpha));
        return result;
    }

    private static int withAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    private static Drawable copyWithAlpha(Drawable drawable, float factor) {
        Drawable copy = drawable.getConstantState().newDrawable().mutate();
        copy.setAlpha(Math.round(255 * factor));
        return copy;
    }
}
