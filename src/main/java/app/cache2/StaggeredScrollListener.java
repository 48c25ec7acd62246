/*
 * On every scroll state change, clears the staggered grid's cached span assignments and requests a
 * layout, letting items be reassigned to columns as scrolling starts or stops.
 */
package app.cache2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener
{
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener(StaggeredGridLayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        layoutManager.invalidateSpanAssignments();
    }
}
