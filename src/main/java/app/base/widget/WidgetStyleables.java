/*
 * Corner attribute of RoundBitmapImageView, from the app's R styleable entries.
 */
package app.base.widget;

public final class WidgetStyleables {
    public static final int[] RoundBitmapImageView = com.kwai.mv.R.styleable.RoundBitmapImageView;
    public static final int RoundBitmapImageView_corner = com.kwai.mv.R.styleable.RoundBitmapImageView_corner;
}
