/*
 * Exposes three colour ids of the R class as constants in app.res.
 */
package app.res;

public final class ColorIds {
    public static final int black_alpha30 = com.kwai.mv.R.color.black_alpha30;
    public static final int black_alpha60 = com.kwai.mv.R.color.black_alpha60;
    public static final int no_pic_showed_color = com.kwai.mv.R.color.no_pic_showed_color;
}
