/*
 * WorkManager worker that gets push data in one of two ways, chosen by
 * PushManager.appInForeground. In the background, it loads a cached file under the cache directory
 * and passes it through a chain of stage objects, each given this worker. In the foreground, it
 * calls fetchPushData, which fetches from the API, updates the badge count, passes the items to
 * PushFetcher and completes resultFuture. startWork returns resultFuture at once, and the static
 * helpers let other classes start the fetch and reach that future.
 */
package com.braderia.gifshow.push;

import app.base.core.common.util.collection.AlbumUtils;
import app.base.core.net.model.ListResponse;
import app.base.core.net.rx.SchedulerProvider;
import app.base.core.stats.Analytics;
import app.mv.main.JsonHelper;
import app.mv.main.fetch.FileLoader;
import app.mv.main.fetch.PushFetcher;
import app.push.fetch.ActivityUtils;
import app.push.fetch.BuildNotificationFunction;
import app.push.fetch.ErrorConsumer;
import app.push.fetch.ExpireCheckFunction;
import app.push.fetch.FirstUnshownFunction;
import app.push.fetch.JsonParseFunction;
import app.push.fetch.NotificationConsumer;
import app.push.fetch.PullRunnable;
import app.push.fetch.PushData;
import app.push.fetch.PushManager;
import app.push.fetch.StorePushDataFunction;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.List;

import u.a.h;
import u.a.t.c;
import u.a.t.d;

public class FetchPushDataWorker extends ListenableWorker {
    /**
     * Set by startWork to cacheDir/fetch_push; both fetchPushData and the file loader use it.
     */
    public String cachePath;
    /**
     * Created fresh in each startWork and returned to WorkManager; the work counts as finished
     * only once this future is set.
     */
    public SettableFuture<Result> resultFuture;
    public PushData pushData;

    public FetchPushDataWorker(@NonNull Context appContext,
                               @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    /**
     * Static entry points that let code outside this class start the fetch and reach the result
     * future.
     */
    public static void startFetch(FetchPushDataWorker worker) {
        worker.fetchPushData();
    }

    public static SettableFuture<Result> getResultFuture(FetchPushDataWorker worker) {
        return worker.resultFuture;
    }

    @SuppressLint({"RestrictedApi", "CheckResult"})
    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        resultFuture = SettableFuture.create();
        Context context = getApplicationContext();
        // The foreground flag is logged as the text "true" or "false" together with the start
        // event.
        String state = String.valueOf(PushManager.appInForeground);
        Analytics.instance.logEvent("State", "PushWorkerStart", state);
        cachePath = context.getCacheDir().getAbsolutePath() + File.separator + "fetch_push";
        // In the background path, each stage receives this worker and, where needed, the
        // application context. The chain ends with ErrorConsumer and NotificationConsumer, which
        // are also given this worker.
        if (!PushManager.appInForeground) {
            FileLoader fileLoader = new FileLoader(new File(cachePath));
            fileLoader.load()
                    .a(new JsonParseFunction(this), false, Integer.MAX_VALUE)
                    .a(new FirstUnshownFunction(this), false, Integer.MAX_VALUE)
                    .a(new ExpireCheckFunction(this), false, Integer.MAX_VALUE)
                    .a(new StorePushDataFunction(this, context), false, Integer.MAX_VALUE)
                    .a(new BuildNotificationFunction(this, context), false, Integer.MAX_VALUE)
                    .b(SchedulerProvider.ShareHelper)
                    .a(SchedulerProvider.mainThread)
                    .b(new PullRunnable(this))
                    .a(new ErrorConsumer(this))
                    .d(new NotificationConsumer(this, context));
        } else {
            fetchPushData();
        }
        // Returned before the asynchronous work completes; WorkManager waits until the future is
        // set.
        return resultFuture;
    }

    @SuppressLint("CheckResult")
    public final void fetchPushData() {
        ActivityUtils.getApi().fetch()
                .b(new d<ListResponse, List>() {
                    @Override
                    public List a(ListResponse pushDataListResponse) {
                        // Keeps only the items of the response.
                        return pushDataListResponse.getItems();
                    }
                })
                .b(new c<List>() {
                    @Override
                    public void a(List pushDataList) {
                        // The badge shows the item count, or 0 when AlbumUtils.isEmpty reports the
                        // list as empty.
                        if (AlbumUtils.isEmpty(pushDataList)) {
                            ActivityUtils.setBadgeCount(0);
                        } else {
                            ActivityUtils.setBadgeCount(pushDataList.size());
                        }
                    }
                })
                .a(new d<List, h>() {
                    @Override
                    public h a(List pushDataList) {
                        // The items are serialized back to JSON with JsonHelper.gson and passed to
                        // PushFetcher together with the cache path; the result of fetch()
                        // continues the chain.
                        return new PushFetcher(JsonHelper.gson.toJson(pushDataList), cachePath).fetch();
                    }
                }, false, Integer.MAX_VALUE)
                .a(new c<Object>() {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void a(Object o) {
                        try {
                            // A value reaching this handler marks the work as successful. The try
                            // block keeps an exception thrown by set from escaping the handler.
                            resultFuture.set(Result.success());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new c<Throwable>() {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void a(Throwable throwable) {
                        try {
                            // Any error marks the work as failed, again guarding the set call.
                            getResultFuture(FetchPushDataWorker.this).set(new Result.Failure());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
