/*
 * Copies three music activity layout ids from the app's R class: category, search and the plain
 * music activity.
 */
package app.main.core.music;

public final class LayoutRes {
    public static final int activity_category_music = com.kwai.mv.R.layout.activity_category_music;
    public static final int activity_search_music = com.kwai.mv.R.layout.activity_search_music;
    public static final int activity_music = com.kwai.mv.R.layout.activity_music;
}
