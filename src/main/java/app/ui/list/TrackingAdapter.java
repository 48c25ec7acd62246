package app.ui.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.library.card.TemplateCardHolder;
import app.media.adapter.SingleLibraryAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose holders each carry a card binder, and binding is delegated to that binder.
 */
public abstract class TrackingAdapter<T> extends BaseAdapter2<T> {

	public final List<WeakReference<ItemHolder>> holders = new ArrayList<>();

	@Override
	public final void onBindViewHolder(@NonNull ItemHolder holder, int position) {
		CompositeBinder binder = holder.binder;
		if (binder != null) {
			// This uses getItems().get directly, which has none of the range checks in getItem.
			binder.bind(getItems().get(position), position);
		}
	}

    @Override
	@NonNull
	public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// every holder gets a card binder built from the library adapter's settings
		SingleLibraryAdapter libraryAdapter = (SingleLibraryAdapter) this;
		TemplateCardHolder binder = new TemplateCardHolder(libraryAdapter, libraryAdapter.listener, libraryAdapter.resource,
				libraryAdapter.singleSelect, libraryAdapter.libraryInfo, libraryAdapter.index);
		ItemHolder holder = new ItemHolder(createItemView(parent, viewType), binder);
		// Held weakly, so this list does not keep discarded holders alive.
		holders.add(new WeakReference<ItemHolder>(holder));
		return holder;
	}

    @Override
	public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
		// Every holder this adapter built is visited, shown or scrolled out into the list's caches.
		for (WeakReference<ItemHolder> reference : holders) {
			ItemHolder childHolder = reference.get();
			if (childHolder != null) {
				CompositeBinder binder = childHolder.binder;
				// detach() is what sets isAttached(), so it marks a binder already detached.
				if (binder == null || binder.isAttached()) {
					continue;
				}
				binder.detach();
			}
		}
	}
}
