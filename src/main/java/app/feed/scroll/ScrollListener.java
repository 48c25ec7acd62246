/*
 * Calls FeedPlayHelper.autoPlayCurrent each time the RecyclerView's scroll state becomes idle, so
 * the item to play is picked only after drags and flings settle. Scroll deltas are ignored.
 */
package app.feed.scroll;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollListener extends RecyclerView.OnScrollListener {
    public final FeedPlayHelper helper;

    public ScrollListener(FeedPlayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.helper.autoPlayCurrent();
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
