/*
 * Serves as a short-lived bridge with no layout of its own. It reads feedId from the intent's
 * data, fetches that feed, and hands its first video to AppUtils.openEditor. It then closes itself
 * whether the load succeeds or fails.
 */
package com.kwai.mv.activity;

import app.api.service.ApiServices;
import app.diary.decor.AppUtils;
import app.log.PageSource;
import app.model.VideoModel;
import app.network.response.ListResponse;
import app.network.retrofit.SchedulerProvider;
import app.push.core.PushUtils;
import app.res.BaseActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Reached through a URI carrying feedId. It loads that feed and opens the video detail screen with
 * PageSource.PUSH.
 */
public class VideoDetailPreStartActivity extends BaseActivity {
    /**
     * Kept so onDestroy can cancel a load still in flight.
     */
    public Disposable loadSubscription;

    @Override
    @SuppressLint({"CheckResult"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        long feedId = PushUtils.getLongParam(getIntent().getData(), "feedId", 0L);
        // A missing or zero feedId, since getLongParam falls back to 0, closes the screen without
        // any request.
        if (feedId == 0L) {
            finish();
        } else {
            this.loadSubscription = ApiServices.getMasterApiService().getFeaturedIds(String.valueOf(feedId)).map(new Function() {
                @Override
                public Object apply(Object response) {
                    // Only the first item of the response is used.
                    return (VideoModel) ((ListResponse) response).getItems().get(0);
                }
            }).observeOn(SchedulerProvider.mainScheduler).doFinally(() -> {
                // Runs after success, error or disposal, so the screen does not stay open once the
                // request settles.
                finish();
            }).subscribe(new Consumer() {
                @Override
                public void accept(Object item) {
                    VideoModel feedItem = (VideoModel) item;
                    AppUtils.openEditor(VideoDetailPreStartActivity.this, feedItem, PageSource.PUSH, 1);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Disposable subscription = this.loadSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            this.loadSubscription.dispose();
        }
    }
}
