package app.mv.main.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * A rectangle of one colour with rounded corners of the given radius in pixels.
 */
public class RoundDrawable extends GradientDrawable {

    public RoundDrawable(int color, int cornerRadius) {
        setShape(RECTANGLE);
        setColor(color);
        setCornerRadius(cornerRadius);
    }
}
