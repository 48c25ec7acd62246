/*
 * Handles pull-to-refresh on the feed. It fetches feeds from the activity's FeedConfigPresenter
 * and, on the main thread, replaces the adapter's items with the result. The first refresh is not
 * reported as a refresh event; later ones are.
 */
package app.activity.listener;

import app.res.StringRes;
import app.diary.decor.AppUtils;
import app.network.retrofit.SchedulerProvider;
import app.log.EventTracker;
import app.mv.feed.FeedConfigPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.kwai.mv.activity.FeedActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

public class FeedRefreshListener implements OnRefreshListener {
    public final FeedActivity activity;

    public FeedRefreshListener(FeedActivity feedActivity) {
        this.activity = feedActivity;
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // firstLoad is cleared on the first call, so only that refresh skips the event and every
        // later one reports it.
        if (this.activity.firstLoad) {
            this.activity.firstLoad = false;
        } else {
            EventTracker.reportFeedRefresh();
        }
        ((FeedConfigPresenter) this.activity.viewModel).fetchFeeds().observeOn(SchedulerProvider.mainScheduler).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                List list = (List) value;
                refreshLayout.finishRefresh(true);
                // setItems replaces the whole list, where load-more appends to it.
                FeedRefreshListener.this.activity.adapter.setItems(list);
            }
        }, new Consumer() {
            @Override
            public void accept(Object value) {
                Throwable error = (Throwable) value;
                // Finishing with false ends the refresh in its failed state; the old items remain.
                refreshLayout.finishRefresh(false);
                AppUtils.showToastById(StringRes.network_error_remind);
            }
        });
    }
}
