/*
 * Holds the R class's slide-out-to-bottom animation id as a constant in app.res.
 */
package app.res;

import com.kwai.mv.R;

public final class AnimResources {
    public static final int slide_out_to_bottom = R.anim.slide_out_to_bottom;
}
