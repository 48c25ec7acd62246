/*
 * Backs a RecyclerView list of T items, turning each position into an ItemViewHolder whose
 * ItemPresenter draws it. onCreateViewHolder pairs a view from createView with a presenter from
 * createPresenter and keeps a weak reference to each holder, so unbindAll can reach those
 * presenters later without keeping the holders alive. At bind time the holder's context receives
 * sourceModel, its data loader and the shared savedStates array, and then the presenter binds the
 * item at that position. The items list alone decides the count and what getItem returns.
 */
package app.loader.flow;

import app.ui.binding.AdapterBase;
import app.res.ItemSource;
import app.res.ListSource;

import app.feed.list.BaseListFragment;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListSource<T>, ItemSource<T> {

    public RecyclerView recyclerView;

    /**
     * Filled once per created holder; a reference whose holder was collected is skipped by
     * unbindAll.
     */
    public final List<WeakReference<ItemViewHolder<T>>> boundHolders = new ArrayList<>();

    public final List<T> items = new ArrayList<>();

    /**
     * Every bound holder gets this same array as its context extras, so a value stored under a key
     * is seen by all presenters.
     */
    public final SparseArray<Object> savedStates = new SparseArray<>();

    public abstract View createView(ViewGroup parent, int viewType);

    public abstract ItemPresenter<T> createPresenter(int viewType);

    public BaseListFragment<T> sourceModel;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = createView(parent, viewType);
        ItemPresenter<T> presenter = createPresenter(viewType);
        ItemViewHolder.ItemContext item = new ItemViewHolder.ItemContext();
        // recyclerView is only set in onAttachedToRecyclerView; holders created before that get null.
        ItemViewHolder<T> bind = new ItemViewHolder<>(recyclerView, itemView, presenter, item);
        boundHolders.add(new WeakReference<>(bind));
        return bind;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Only holders attached as children at detach time are visited; a presenter that is null
        // or reports no binding is skipped, so unbind runs only on bound presenters.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder<?> ih = (ItemViewHolder<?>) holder;
                AdapterBase<?, ?> rp = ih.presenter;
                if (rp == null || !rp.hasBound()) {
                    continue;
                }
                ih.presenter.unbind();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ItemViewHolder<T> bindHolder = (ItemViewHolder<T>) holder;
        // An empty payload list means a full rebind; with payloads, the context is refreshed
        // through the holder's helpers and the payloads are passed on so the presenter can apply a
        // partial update.
        if (payloads.isEmpty()) {
            bindHolder(bindHolder, position);
        } else {
            bindHolder.bindItem(sourceModel);
            bindHolder.setTagStates(savedStates);
            bindHolder.presenter.bind(getItem(position), bindHolder.context, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder<T> bindHolder = (ItemViewHolder<T>) holder;
        bindHolder(bindHolder, position);
    }

    public final void bindHolder(ItemViewHolder<T> bindHolder, int position) {
        bindHolder.context.model = sourceModel;
        // sourceModel is declared as BaseListFragment, so this test fails only when it is null,
        // and then binder keeps its earlier value.
        if (sourceModel instanceof BaseListFragment) {
            bindHolder.context.binder = sourceModel.getDataLoader();
        }
        bindHolder.context.extras = savedStates;
        bindHolder.presenter.bind(getItem(position), bindHolder.context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the given elements into the adapter's own list rather than keeping the argument; it
     * calls no notify method itself.
     */
    public void setItems(List<T> bars) {
        if (bars == null) {
            throw new IllegalArgumentException("can not set null list");
        } else {
            items.clear();
            items.addAll(bars);
        }
    }

    public void unbindAll() {
        for (WeakReference<ItemViewHolder<T>> weakReference : boundHolders) {
            ItemViewHolder<T> holder = weakReference.get();
            if (holder != null) {
                holder.presenter.unbind();
            }
        }
    }

    public boolean hasNoItems() {
        return items.isEmpty();
    }

    public void removeItemAt(int position) {
        // An out-of-range position throws here, before observers hear of any removal.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public T getItem(int position) {
        // Positions outside 0..size-1, such as -1 or size, yield null instead of throwing.
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
