package app.activity.listener;

import app.res.StringRes;
import app.diary.decor.AppUtils;
import app.network.retrofit.SchedulerProvider;
import app.log.EventTracker;
import app.mv.feed.FeedConfigPresenter;
import a.t.a.b.c.i;
import a.t.a.b.i.b;

import com.kwai.mv.activity.FeedActivity;

import java.util.List;

import y.a.t.c;

public class FeedLoadMoreListener implements b {
    public final FeedActivity activity;

    public FeedLoadMoreListener(FeedActivity feedActivity) {
        this.activity = feedActivity;
    }

    @Override
    public void b(final i refreshLayout) {
        // Every load-more is reported, including the first one.
        EventTracker.reportFeedLoadMore();
        ((FeedConfigPresenter) FeedActivity.getPresenter(this.activity)).fetchFeeds().a(SchedulerProvider.mainScheduler).a(new c() {
            @Override
            public void a(Object obj) {
                List list = (List) obj;
                refreshLayout.a(true);
                // New items are appended to the existing list.
                FeedLoadMoreListener.this.activity.adapter.addItems(list);
            }
        }, new c() {
            @Override
            public void a(Object obj) {
                Throwable th = (Throwable) obj;
                refreshLayout.a(false);
                // Any failure shows the same network-error toast.
                AppUtils.showToastById(StringRes.network_error_remind);
            }
        });
    }
}
