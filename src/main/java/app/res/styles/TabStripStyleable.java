/*
 * Mirrors the PagerSlidingTabStrip styleable of the R class: the attribute array to pass to
 * obtainStyledAttributes and, for each attribute, its index into the TypedArray that call returns.
 */
package app.res.styles;

import com.kwai.mv.R;

/**
 * Attributes of the tab strip (declare-styleable PagerSlidingTabStrip).
 */
public final class TabStripStyleable {
    /**
     * Pass this array with the AttributeSet when reading a tab strip's XML attributes; the index
     * constants below are valid only for the TypedArray it produces.
     */
    public static final int[] PagerSlidingTabStrip = R.styleable.PagerSlidingTabStrip;
    /**
     * Each index comes from the R class, so it stays in step with the attribute order of the
     * declare-styleable; read it with the matching getter, such as getColor for a colour or
     * getDimensionPixelSize for a height.
     */
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = R.styleable.PagerSlidingTabStrip_pstsIndicatorColor;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight;
    public static final int PagerSlidingTabStrip_pstsIndicatorMarginBottom = R.styleable.PagerSlidingTabStrip_pstsIndicatorMarginBottom;
    public static final int PagerSlidingTabStrip_pstsIndicatorWidth = R.styleable.PagerSlidingTabStrip_pstsIndicatorWidth;
    public static final int PagerSlidingTabStrip_pstsIndicatorCornerRadius = R.styleable.PagerSlidingTabStrip_pstsIndicatorCornerRadius;
    public static final int PagerSlidingTabStrip_pstsTabNormalColor = R.styleable.PagerSlidingTabStrip_pstsTabNormalColor;
    public static final int PagerSlidingTabStrip_pstsTabSelectedColor = R.styleable.PagerSlidingTabStrip_pstsTabSelectedColor;
    public static final int PagerSlidingTabStrip_pstsTabSpaceMargin = R.styleable.PagerSlidingTabStrip_pstsTabSpaceMargin;
    public static final int PagerSlidingTabStrip_pstsTabSpaceMarginEdge = R.styleable.PagerSlidingTabStrip_pstsTabSpaceMarginEdge;
}
