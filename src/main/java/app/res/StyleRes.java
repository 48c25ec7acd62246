/*
 * Exposes five style ids of the R class, three dialog styles and two slide themes; ThemeRes also
 * exposes Theme_SlideOut.
 */
package app.res;

public final class StyleRes {
    public static final int transparentDialog = com.kwai.mv.R.style.transparentDialog;
    public static final int MusicClipDialog = com.kwai.mv.R.style.MusicClipDialog;
    public static final int watermarkDialog = com.kwai.mv.R.style.watermarkDialog;
    public static final int Theme_SlideBottom = com.kwai.mv.R.style.Theme_SlideBottom;
    public static final int Theme_SlideOut = com.kwai.mv.R.style.Theme_SlideOut;
}
