/*
 * Copies one colour id, named after its hex value, from the app's R class.
 */
package app.mv.core;

public final class ColorRes {
    public static final int color_5c9bff = com.kwai.mv.R.color.color_5c9bff;
}
