package app.factory;

public final class ColorIds {
    public static final int profile_content_bg_color = com.kwai.mv.R.color.profile_content_bg_color;
}
