/*
 * Exposes the FullScreen style id of the R class as a constant.
 */
package app.res.drawable;

public final class StyleIds {
    public static final int FullScreen = com.kwai.mv.R.style.FullScreen;
}
