/*
 * Handles pull-up load-more on the feed. It reports the event, fetches feeds through the
 * activity's FeedConfigPresenter and appends them on the main thread. The refresh layout's
 * load-more state is finished on both success and failure.
 */
package app.activity.listener;

import app.res.StringRes;
import app.diary.decor.AppUtils;
import app.network.retrofit.SchedulerProvider;
import app.log.EventTracker;
import app.mv.feed.FeedConfigPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.kwai.mv.activity.FeedActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

public class FeedLoadMoreListener implements OnLoadMoreListener {
    public final FeedActivity activity;

    public FeedLoadMoreListener(FeedActivity feedActivity) {
        this.activity = feedActivity;
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // The event is reported before the fetch, so every load-more attempt is counted, failed
        // ones included.
        EventTracker.reportFeedLoadMore();
        ((FeedConfigPresenter) FeedActivity.getViewModel(this.activity)).fetchFeeds().observeOn(SchedulerProvider.mainScheduler).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                List list = (List) value;
                // Both callbacks run on the main scheduler. The load-more state is finished first,
                // then the new items are appended to the existing list.
                refreshLayout.finishLoadMore(true);
                FeedLoadMoreListener.this.activity.adapter.addItems(list);
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                Throwable error = (Throwable) value;
                refreshLayout.finishLoadMore(false);
                // On error the loaded items stay as they are and a network-error toast is shown.
                AppUtils.showToastById(StringRes.network_error_remind);
            }
        });
    }
}
