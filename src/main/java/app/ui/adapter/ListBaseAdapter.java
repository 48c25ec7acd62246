/*
 * Base adapter that backs a list view with a caller-supplied list; subclasses provide the views
 * and ids.
 */
package app.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public abstract class ListBaseAdapter<T> extends BaseAdapter {

    public List<T> items = new ArrayList<>();

    /**
     * The given list is used directly, so later changes to it show up in getCount and getItem;
     * passing null throws despite the annotation.
     */
    public ListBaseAdapter(@NonNull List<T> itemList) {
        if (itemList == null) throw new IllegalArgumentException("don't pass null in");
        items = itemList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing, so subclasses must handle a
        // null item.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

}
