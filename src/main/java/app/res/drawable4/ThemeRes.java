/*
 * Exposes two slide theme style ids of the R class as constants.
 */
package app.res.drawable4;

public final class ThemeRes {
    public static final int Theme_SlideOutUp = com.kwai.mv.R.style.Theme_SlideOutUp;
    public static final int Theme_SlideOut = com.kwai.mv.R.style.Theme_SlideOut;
}
