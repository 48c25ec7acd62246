/*
 * Copies four colour ids from the app's R class: white, two translucent whites and the recorded
 * quote colour.
 */
package app.main.media;

public final class ColorIds {
    public static final int color_ffffff_alpha_50 = com.kwai.mv.R.color.color_ffffff_alpha_50;
    public static final int quote_recorded = com.kwai.mv.R.color.quote_recorded;
    public static final int white = com.kwai.mv.R.color.white;
    public static final int white_alpha40 = com.kwai.mv.R.color.white_alpha40;
}
