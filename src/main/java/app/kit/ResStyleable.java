/*
 * Copies a styleable array from the app's R class, along with the index of its single attribute
 * within that array.
 */
package app.kit;

public final class ResStyleable {
    public static final int[] AzerothMaxHeightListView = com.kwai.mv.R.styleable.AzerothMaxHeightListView;
    public static final int AzerothMaxHeightListView_max_height_list_view = com.kwai.mv.R.styleable.AzerothMaxHeightListView_max_height_list_view;
}
