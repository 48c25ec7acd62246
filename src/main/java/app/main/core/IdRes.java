/*
 * Copies view ids from the app's R class: two tabs, each with an indicator, plus a view pager, a
 * search button and a back button.
 */
package app.main.core;

public final class IdRes {
    /**
     * Each tab id is followed by its own _indicator id.
     */
    public static final int popular = com.kwai.mv.R.id.popular;
    public static final int popular_indicator = com.kwai.mv.R.id.popular_indicator;
    public static final int local = com.kwai.mv.R.id.local;
    public static final int local_indicator = com.kwai.mv.R.id.local_indicator;
    public static final int view_pager = com.kwai.mv.R.id.view_pager;
    public static final int btn_search = com.kwai.mv.R.id.btn_search;
    public static final int back_btn = com.kwai.mv.R.id.back_btn;
}
