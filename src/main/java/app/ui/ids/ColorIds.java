package app.ui.ids;

import com.kwai.mv.R;

/**
 * Colours of the design drawables.
 */
public final class ColorIds {
    public static final int color_ffffff_alpha_30 = R.color.color_ffffff_alpha_30;
}
