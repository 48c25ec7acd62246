/*
 * Gives four view ids taken from app.res.ViewIds, not R directly, under the same names.
 */
package app.drawable;

public final class TabViewIds {
    public static final int bg_color = app.res.ViewIds.bg_color;
    public static final int indicator = app.res.ViewIds.indicator;
    public static final int iv_bg = app.res.ViewIds.iv_bg;
    public static final int tv_tab = app.res.ViewIds.tv_tab;
}
