package app.loader.flow;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.fragment.BaseHiddenAwareFragment;
import app.feed.list.BaseListFragment;
import app.loader.pager.PagingController;

public class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    public final ItemPresenter<T> presenter;
    public final ItemContext context;

    public ItemViewHolder(RecyclerView rv, View itemView, ItemPresenter<T> presenter, ItemContext tb) {
        super(itemView);
        this.presenter = presenter;
        // The presenter is created before the context is filled in, so create cannot rely on the
        // context.
        this.presenter.create(itemView);
        this.context = tb;
        // The back-reference lets ItemContext.getPosition ask this holder.
        this.context.holder = this;
        this.context.recyclerView = rv;
    }

    public void bindItem(BaseHiddenAwareFragment model) {
        this.context.model = model;
        if (model instanceof BaseListFragment) {
            // A model that is not a BaseListFragment leaves binder as it was from an earlier bind.
            this.context.binder = ((BaseListFragment<?>) model).getDataLoader();
        }
    }

    public void setTagStates(SparseArray<Object> tagStates) {
        this.context.extras = tagStates;
    }

    public static class ItemContext {
        public ItemViewHolder<?> holder;

        public RecyclerView recyclerView;

        public PagingController<?, ?> binder;

        public BaseHiddenAwareFragment model;

        public SparseArray<Object> extras;

        public <E> E getExtra(int key) {
            // The cast is unchecked, so the caller's type must match what was stored; extras is
            // null until bound.
            return (E) extras.get(key);
        }

        public int getPosition() {
            return holder.getAdapterPosition();
        }
    }
}
