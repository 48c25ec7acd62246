package com.kwai.mv.activity;

import app.core.main.analytics.LaunchSource;
import app.core.main.feature.common.helper.ActivityUtils;
import app.core.main.feed.FeedItem;
import app.api.service.ApiServices;
import app.core.main.network.response.FeedResponse;
import app.network.retrofit.SchedulerProvider;
import app.res.BaseActivity;
import app.util.web.UriUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;

import y.a.t.c;

/**
 * Reached through a URI carrying feedId. It loads that feed and opens the video detail screen with
 * LaunchSource.PUSH.
 */
public class VideoDetailPreStartActivity extends BaseActivity {
    public y.a.r.b loadSubscription;

    @Override
    @SuppressLint({"CheckResult"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        long feedId = UriUtils.getLongQuery(getIntent().getData(), "feedId", 0L);
        // A missing feedId reads as 0, and the activity closes without sending a request.
        if (feedId == 0L) {
            finish();
        } else {
            this.loadSubscription = ApiServices.getMasterApiService2().getFeed(String.valueOf(feedId)).b(new y.a.t.d() {
                @Override
                public Object a(Object obj) {
                    // Only the first feed of the response is used; an empty list throws here.
                    return (FeedItem) ((FeedResponse) obj).getFeeds().get(0);
                }
            }).a(SchedulerProvider.mainScheduler).a(() -> {
                finish();
            }).d(new c() {
                @Override
                public void a(Object obj) {
                    FeedItem feedItem = (FeedItem) obj;
                    ActivityUtils.openVideoDetail(VideoDetailPreStartActivity.this, feedItem, LaunchSource.PUSH, 1);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        y.a.r.b subscription = this.loadSubscription;
        // loadSubscription stays null when feedId was 0, hence the null check.
        if (subscription != null && !subscription.d()) {
            this.loadSubscription.b();
        }
    }
}
