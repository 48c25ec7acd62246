/*
 * Adapter for mixed item types that picks a renderer for each item by the hash code of its class,
 * which also serves as the view type.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

public class MultiTypeAdapter extends BaseAdapter2<Object> {

	/**
	 * Every item class in the list needs a renderer registered under its class hashCode(); a
	 * missing one leaves renderer null in both lookups.
	 */
	public SparseArrayCompat<CellRenderer> renderers = new SparseArrayCompat<>(10);

	@Override
	public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
		Object item = getItems().get(position);
		CellRenderer renderer = renderers.get(item.getClass().hashCode());
		renderer.bindView(holder, item);
	}

	@Override
	public int getItemViewType(int position) {
		return getItems().get(position).getClass().hashCode();
	}

	@Override
	public View createItemView(@NonNull ViewGroup parent, int viewType) {
		CellRenderer renderer = renderers.get(viewType, null);
		return renderer.createView(parent);
	}
}
