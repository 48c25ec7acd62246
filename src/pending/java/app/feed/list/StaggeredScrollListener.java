package app.feed.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import u.b.a_2;

/**
 * Acts only when the new state is 0 and the layout is a staggered grid. The first zero entry
 * triggers R() once, and the remaining entries are not checked.
 */
public class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public StaggeredScrollListener(BaseListFragment baseListFragment) {
    }

    @Override
    public void onScrollStateChanged(@a_2 RecyclerView recyclerView, int newState) {
        if (newState == 0 && (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            for (int position : staggeredGridLayoutManager.a((int[]) null)) {
                if (position == 0) {
                    staggeredGridLayoutManager.R();
                    return;
                }
            }
        }
    }
}
