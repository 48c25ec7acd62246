/*
 * Exposes the video detail background colour id of the R class as a constant.
 */
package app.res;

public final class ColorRes {
    public static final int video_detail_background = com.kwai.mv.R.color.video_detail_background;
}
