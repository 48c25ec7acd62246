package app.feed.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Acts only when the new state is 0 and the layout is a staggered grid. The first zero entry
 * triggers invalidateSpanAssignments once, and the remaining entries are not checked.
 */
public class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public StaggeredScrollListener(BaseListFragment baseListFragment) {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            for (int position : staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null)) {
                if (position == 0) {
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                    return;
                }
            }
        }
    }
}
