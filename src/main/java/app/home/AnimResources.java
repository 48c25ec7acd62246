/*
 * Copies three animation resource ids from the app's R class into constants this package refers to
 * by name.
 */
package app.home;

import com.kwai.mv.R;

public final class AnimResources {
    public static final int anim_ralrivex_activity_alpha = R.anim.anim_ralrivex_activity_alpha;
    public static final int anim_ralrivex_activity_scale_in = R.anim.anim_ralrivex_activity_scale_in;
    public static final int anim_ralrivex_activity_scale_out = R.anim.anim_ralrivex_activity_scale_out;
}
