/*
 * RxJava consumer that fills the feed adapter with a received list, replacing its items.
 */
package app.activity.listener;

import com.kwai.mv.activity.FeedActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

public class FeedDataListener implements Consumer {
    public final FeedActivity activity;

    public FeedDataListener(FeedActivity feedActivity) {
        this.activity = feedActivity;
    }

    @Override
    public void accept(Object value) {
        List list = (List) value;
        // A null or empty list leaves the current items untouched rather than clearing the feed.
        if (list != null && !list.isEmpty()) {
            this.activity.adapter.setItems(list);
        }
    }
}
