package app.activity.listener;

import app.res.StringRes;
import app.diary.decor.AppUtils;
import app.network.retrofit.SchedulerProvider;
import app.log.EventTracker;
import app.mv.feed.FeedConfigPresenter;
import a.t.a.b.c.i;
import a.t.a.b.i.d;

import com.kwai.mv.activity.FeedActivity;

import java.util.List;

import y.a.t.c;

public class FeedRefreshListener implements d {
    public final FeedActivity activity;

    public FeedRefreshListener(FeedActivity feedActivity) {
        this.activity = feedActivity;
    }

    @Override
    public void a(final i refreshLayout) {
        // The first call is the initial load and is not reported as a user refresh.
        if (this.activity.firstLoad) {
            this.activity.firstLoad = false;
        } else {
            EventTracker.reportFeedRefresh();
        }
        ((FeedConfigPresenter) this.activity.presenter).fetchFeeds().a(SchedulerProvider.mainScheduler).a(new c() {
            @Override
            public void a(Object obj) {
                List list = (List) obj;
                refreshLayout.b(true);
                // A refresh replaces all items, unlike load-more, which appends.
                FeedRefreshListener.this.activity.adapter.setItems(list);
            }
        }, new c() {
            @Override
            public void a(Object obj) {
                Throwable th = (Throwable) obj;
                refreshLayout.b(false);
                // Any failure shows the same network-error toast.
                AppUtils.showToastById(StringRes.network_error_remind);
            }
        });
    }
}
