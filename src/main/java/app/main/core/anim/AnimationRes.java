/*
 * Copies the slide in from bottom and slide out to bottom animation ids.
 */
package app.main.core.anim;

public final class AnimationRes {
    public static final int slide_in_from_bottom = com.kwai.mv.R.anim.slide_in_from_bottom;
    public static final int slide_out_to_bottom = com.kwai.mv.R.anim.slide_out_to_bottom;
}
