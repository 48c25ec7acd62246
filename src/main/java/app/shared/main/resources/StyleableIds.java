/*
 * Re-exports styleable arrays and attribute indexes for MvTitleBar and StateImageView from the
 * app's generated R class.
 */
package app.shared.main.resources;

public final class StyleableIds {
    /**
     * Passed to obtainStyledAttributes; each MvTitleBar_ index below is a position in this array,
     * not a resource id.
     */
    public static final int[] MvTitleBar = com.kwai.mv.R.styleable.MvTitleBar;
    public static final int MvTitleBar_mtbEndDrawable = com.kwai.mv.R.styleable.MvTitleBar_mtbEndDrawable;
    public static final int MvTitleBar_mtbIsSupportIntel = com.kwai.mv.R.styleable.MvTitleBar_mtbIsSupportIntel;
    public static final int MvTitleBar_mtbStartDrawable = com.kwai.mv.R.styleable.MvTitleBar_mtbStartDrawable;
    public static final int MvTitleBar_mtbTitle = com.kwai.mv.R.styleable.MvTitleBar_mtbTitle;
    /**
     * The StateImageView_ indexes below point into this array.
     */
    public static final int[] StateImageView = com.kwai.mv.R.styleable.StateImageView;
    public static final int StateImageView_sivNormalSrc = com.kwai.mv.R.styleable.StateImageView_sivNormalSrc;
    public static final int StateImageView_sivSelectSrc = com.kwai.mv.R.styleable.StateImageView_sivSelectSrc;
}
