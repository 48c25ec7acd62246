/*
 * Styleable array and round radius attribute index of RoundRectConstraintLayout, from the app's R.
 */
package app.core.common;

public final class Styleable {
    public static final int[] RoundRectConstraintLayout = com.kwai.mv.R.styleable.RoundRectConstraintLayout;
    public static final int RoundRectConstraintLayout_round_radius = com.kwai.mv.R.styleable.RoundRectConstraintLayout_round_radius;
}
