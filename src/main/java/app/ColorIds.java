package app;

/**
 * Colour resource ids by name, read through the app's R class.
 */
public final class ColorIds {
    public static final int black_alpha26 = com.kwai.mv.R.color.black_alpha26;
    public static final int no_pic_showed_color = com.kwai.mv.R.color.no_pic_showed_color;
    public static final int white = com.kwai.mv.R.color.white;
}
