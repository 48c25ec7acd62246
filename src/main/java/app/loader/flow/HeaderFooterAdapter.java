/*
 * Wraps another RecyclerView adapter and places header rows before its items and footer rows after
 * them, so outer position p maps to inner position p minus the header count. Header and footer
 * rows get negative view types, from which onCreateViewHolder recovers the list index and inflates
 * the stored layout; every other view type goes to the inner adapter. Each observer registered
 * here is also registered on the inner adapter through an ObserverWrapper, which shifts inner
 * change positions by the header count. Header and footer rows are never bound; only inner
 * positions reach the inner adapter's bind methods.
 */
package app.loader.flow;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.annotation.NonNull;

import app.diary.decor.AppUtils;

/**
 * Wraps an adapter and adds header and footer items around its items.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements WrapperMarker {

    public final RecyclerView.Adapter innerAdapter;

    public final ArrayList<ExtraItem> headers;

    public final ArrayList<ExtraItem> footers;

    /**
     * A copy-on-write list lets unregisterAdapterDataObserver remove a wrapper while iterating it.
     */
    public final List<ObserverWrapper> observers = new CopyOnWriteArrayList<>();

    /**
     * Chooses staggered-grid full-span params in wrapViewHolder instead of plain RecyclerView
     * params.
     */
    public boolean staggered;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
        headers = new ArrayList<>();
        footers = new ArrayList<>();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * 获取header数量
     */
    public int getHeaderCount() {
        return headers.size();
    }

    public boolean isFooterPosition(int position) {
        // Every position at or after headers plus inner items is a footer; with 2 headers and 5
        // items, that is position 7 and up.
        return position >= getHeaderCount() + innerAdapter.getItemCount();
    }

    public void addFooter(int layoutRes) {
        if (layoutRes == 0) {
            throw new IllegalArgumentException("the layout must not be 0!");
        }
        boolean contains = false;
        for (ExtraItem fo : footers) {
            if (fo.layoutResId == layoutRes) {
                contains = true;
                break;
            }
        }
        // A layout already present as a footer is ignored, so each layout appears at most once.
        if (contains) return;
        ExtraItem footer = new ExtraItem();
        footer.layoutResId = layoutRes;
        // The first footer gets -2048, the second -2047, and so on; onCreateViewHolder adds 2048
        // back to find the index.
        footer.viewType = footers.size() - 2048;
        footers.add(footer);
        try {
            // The new footer is the last row: with 2 headers, 5 items and no earlier footers the
            // count is now 8, so position 7 is inserted. Any exception from the notify call is
            // printed and swallowed, and the footer stays in the list.
            notifyItemRangeInserted(getItemCount() - 1, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final RecyclerView.ViewHolder wrapViewHolder(View view) {
        if (staggered) {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            view.setLayoutParams(params);
        } else {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass holds the header or
        // footer view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    // Header view types start at -1024, footer view types at -2048.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes;
        // An inner view type inside either negative range would be taken as a header or footer
        // here.
        if (viewType >= -1024 && viewType < headers.size() - 1024) {
            int index = viewType + 1024;
            layoutRes = headers.get(index).layoutResId;
            final View view = AppUtils.inflateView(parent, layoutRes);
            return wrapViewHolder(view);
        } else if (viewType >= -2048 && viewType < footers.size() - 2048) {
            int index = viewType + 2048;
            layoutRes = footers.get(index).layoutResId;
            final View view = AppUtils.inflateView(parent, layoutRes);
            return wrapViewHolder(view);
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The observer also stays registered on this adapter, so this adapter's own notify calls,
        // such as the one in addFooter, reach it unshifted.
        super.registerAdapterDataObserver(observer);
        ObserverWrapper wrapper = new ObserverWrapper(observer);
        observers.add(wrapper);
        innerAdapter.registerAdapterDataObserver(wrapper);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        for (ObserverWrapper t : observers) {
            // Wrappers are matched by identity with the original observer; only the first match is
            // removed from both lists.
            if (t.delegate == observer) {
                observers.remove(t);
                innerAdapter.unregisterAdapterDataObserver(t);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 4 inner items and 2 footers give 7 rows.
        int extra = getHeaderCount() + footers.size();
        return extra + innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Header and footer rows are not rebound; with 2 headers, outer position 3 binds inner
        // position 1.
        if (position >= getHeaderCount() && position < getHeaderCount() + innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= getHeaderCount() && position < getHeaderCount() + innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headers.get(position).viewType;
        } else if (isFooterPosition(position)) {
            // Example: 2 headers and 5 items put position 8 at footer index 1, view type -2047.
            return footers.get(position - innerAdapter.getItemCount() - getHeaderCount()).viewType;
        } else {
            return innerAdapter.getItemViewType(position - getHeaderCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (!isFooterPosition(position)) {
            return;
        }
        // footer 永远铺满行，占据StaggeredGridLayoutManager 全部span
        android.view.ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Footers get full span only when the layout params are already staggered-grid params,
        // which wrapViewHolder sets when staggered is true.
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Pairs a header or footer layout resource with the negative view type assigned to it.
     */
    public static class ExtraItem {
        public int layoutResId;
        public int viewType;
    }

    public class ObserverWrapper extends RecyclerView.AdapterDataObserver {

        @NonNull
        public RecyclerView.AdapterDataObserver delegate;

        public ObserverWrapper(@NonNull RecyclerView.AdapterDataObserver observer) {
            this.delegate = observer;
        }

        @Override
        public void onChanged() {
            // A full data change carries no positions, so it passes through unshifted.
            delegate.onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            delegate.onItemRangeInserted(headers.size() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            delegate.onItemRangeRemoved(headers.size() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            delegate.onItemRangeChanged(headers.size() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            delegate.onItemRangeChanged(headers.size() + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Both ends of a move are shifted by the same header count.
            delegate.onItemRangeMoved(headers.size() + fromPosition, headers.size() + toPosition, itemCount);

        }
    }
}
