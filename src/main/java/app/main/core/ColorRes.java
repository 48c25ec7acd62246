/*
 * Copies two white colour ids from the app's R class.
 */
package app.main.core;

public final class ColorRes {
    public static final int white = com.kwai.mv.R.color.white;
    public static final int white_alpha80 = com.kwai.mv.R.color.white_alpha80;
}
