/*
 * Adapter of MvTemplate items built on TrackingAdapter that inflates item_single_library for every
 * row. It keeps its five constructor arguments in public fields for other code to read.
 */
package app.media.adapter;

import app.res.LayoutIds;
import app.feed.exposure.ExposureTracker;
import app.feed.scroll.FeedPlayHelper;
import app.model.MvTemplate;
import app.ui.list.TrackingAdapter;
import app.base.PageActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class SingleLibraryAdapter extends TrackingAdapter<MvTemplate> {

    public PageActivity listener;
    public ExposureTracker resource;
    public boolean singleSelect;
    public FeedPlayHelper libraryInfo;
    public int index;

    public SingleLibraryAdapter(PageActivity listener, ExposureTracker resource, boolean singleSelect, FeedPlayHelper libraryInfo, int index) {
        this.listener = listener;
        this.resource = resource;
        this.singleSelect = singleSelect;
        this.libraryInfo = libraryInfo;
        this.index = index;
    }

    @Override
    public View createItemView(@NonNull ViewGroup viewGroup, int n) {
        // The view type n is ignored, so every row uses the same layout.
        return LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_single_library, viewGroup, false);
    }

}
