package app.loader.flow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Forwards list updates to an adapter and can scroll the list back to the top.
 */
public class ScrollToTopHelper implements ListUpdateCallback {

    public final RecyclerView.Adapter adapter;

    /**
     * Every forwarded change sets this; nothing in this class resets it.
     */
    public boolean dirty;

    public final RecyclerView recyclerView;

    public boolean pendingTopChange;

    public ScrollToTopHelper(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
        dirty = true;
    }

    @Override
    public void onMoved(int position, int count) {
        adapter.notifyItemMoved(position, count);
        dirty = true;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
        // Only a change forwarded through onInserted() at position 0 sets this, and this class never clears
        // it.
        pendingTopChange |= (position == 0);
        dirty = true;
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position, count, payload);
        dirty = true;
    }

    // When the list cannot scroll yet, a retry is posted as long as retryTimes is below 3.
    public final void tryScrollToTop(int retryTimes) {
        if (recyclerView == null) return;
        if (!recyclerView.isComputingLayout()) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            } else {
                recyclerView.scrollToPosition(0);
            }
        } else {
            // Starting from 0, retries are posted with 1, 2 and 3, so at most four attempts run in
            // total.
            if (retryTimes < 3) {
                recyclerView.post(() -> tryScrollToTop(retryTimes + 1));
            }
        }
    }

    public void scrollToTop() {
        // Starting at 3 allows one attempt and never posts a retry.
        tryScrollToTop(3);
    }

}
