/*
 * Base list adapter whose item list may still be null; it gives bounds-checked lookups and counts
 * and wraps views built by subclasses in holders without a binder.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.diary.decor.AppUtils;
import app.res.ItemSource;
import app.res.ListSource;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<ItemHolder> implements ListSource, ItemSource<T> {

	public List<T> items;

	@Override
	public List<T> getItems() {
		return items;
	}

	@Override
	public T getItem(int position) {
		// Returns null instead of throwing when the list is empty or the position is outside 0 to
		// size-1.
		if (AppUtils.isEmptyObject(items)) {
			return null;
		}
		if (position < 0) {
			return null;
		}
		if (position >= items.size()) {
			return null;
		}
		return items.get(position);
	}

	public void addItems(List<T> models) {
		if (models == null) {
			return;
		}
		if (models.isEmpty()) {
			return;
		}
		// The first non-empty batch creates the list and redraws everything.
		if (items == null) {
			items = new ArrayList<>();
			items.addAll(models);
			notifyDataSetChanged();
			return;
		}
		// Later batches are appended and announced as one range, e.g. 3 existing items plus 2 new
		// ones gives notifyItemRangeInserted(3, 2).
		int index = items.size();
		items.addAll(models);
		int count = models.size();
		notifyItemRangeInserted(index, count);
	}

	public void setItems(List<T> models) {
		// Copies the argument, so later changes to the caller's list do not reach the adapter.
		items = new ArrayList<>(models);
		notifyDataSetChanged();
	}

	@Override
	public abstract void onBindViewHolder(@NonNull ItemHolder holder, int position);

	@NonNull
	@Override
	public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = createItemView(parent, viewType);
		return new ItemHolder(view);
	}

	public abstract View createItemView(@NonNull ViewGroup parent, int viewType);

	@Override
	public int getItemCount() {
		if (AppUtils.isEmptyObject(items)) {
			return 0;
		}
		return items.size();
	}
}
