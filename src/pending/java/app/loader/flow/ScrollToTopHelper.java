package app.loader.flow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import u.x.c.q;

/**
 * Forwards list updates to an adapter and can scroll the list back to the top.
 */
public class ScrollToTopHelper implements q {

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
    public void a(int position, int count) {
        adapter.a_5.c(position, count);
        dirty = true;
    }

    @Override
    public void b(int position, int count) {
        adapter.a_5.a(position, count);
        dirty = true;
    }

    @Override
    public void c(int position, int count) {
        adapter.a_5.b(position, count);
        // Only a change forwarded through c() at position 0 sets this, and this class never clears
        // it.
        pendingTopChange |= (position == 0);
        dirty = true;
    }

    @Override
    public void a(int position, int count, Object payload) {
        adapter.a_5.a(position, count, payload);
        dirty = true;
    }

    // When the list cannot scroll yet, a retry is posted as long as retryTimes is below 3.
    public final void tryScrollToTop(int retryTimes) {
        if (recyclerView == null) return;
        if (!recyclerView.s()) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).g(0, 0);
            } else {
                recyclerView.h(0);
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
