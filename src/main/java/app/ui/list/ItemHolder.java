/*
 * List row holder that caches child views by id and may own a composite binder, attached to the
 * row view when the holder is created.
 */
package app.ui.list;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemHolder extends RecyclerView.ViewHolder {
	public SparseArray<View> views;
	public CompositeBinder binder;

	public ItemHolder(@NonNull View itemView) {
		super(itemView);
		views = new SparseArray<>();
	}

	/**
	 * Each id is looked up once and then cached; the cast is unchecked, so the caller's target
	 * type must match the view.
	 */
	public <T extends View> T getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = itemView.findViewById(id);
			views.put(id, view);
		}
		return (T) view;
	}

	public ItemHolder(@NonNull View itemView, CompositeBinder binder) {
		super(itemView);
		views = new SparseArray<>();
		this.binder = binder;
		if (binder != null) {
			binder.attach(itemView);
		}
	}
}
