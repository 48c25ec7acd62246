/*
 * Receives Firebase Cloud Messaging callbacks. Each new registration token is saved in the "sp_mv"
 * preferences and registered with the backend. Each incoming data message is turned into a system
 * notification: its data map becomes a PushData, which then passes through FrequencyThrottle, a
 * per-pushId block list kept in the "pushid" preferences, and an expiry check, before
 * NotificationBuilder makes the Notification. A dropped message is reported with status 3 and a
 * reason, and a shown one with status 1. The chain is subscribed on SchedulerProvider.ioScheduler
 * and posts the notification on the main scheduler.
 */
package com.braderia.gifshow.push;

import app.base.core.event.TokenEvent;
import app.cache3.CacheProvider;
import app.log.Analytics;
import app.network.retrofit.SchedulerProvider;
import app.push.fetch.ActivityUtils;
import app.push.fetch.FrequencyThrottle;
import app.push.fetch.NotificationBuilder;
import app.push.fetch.PushData;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Map;

import app.ui.adapter.JsonUtils;

public class MVFirebaseMessagingService extends FirebaseMessagingService {

    @SuppressLint("CheckResult")
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // An empty or null token is neither stored nor reported, but the TokenEvent below is still
        // posted with it.
        if (!TextUtils.isEmpty(token)) {
            // The token must be saved before reportStoredToken runs, because that method reads it
            // back from the same preferences instead of taking it as a parameter.
            CacheProvider.getPreferences("sp_mv").edit().putString("FirebaseToken", token).apply();
            MVFirebaseMessagingService.reportStoredToken(this);
        }
        EventBus.getDefault().post(new TokenEvent(token));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Stays null if parsing fails, so the pushId check below skips the message entirely.
        PushData mobileRemoteMessage = null;
        super.onMessageReceived(remoteMessage);
        try {
            // The flat string map is serialized to JSON and read back as PushData, so the map's
            // keys fill the matching PushData fields by the serializer's rules.
            Map<String, String> theMap = remoteMessage.getData();
            String json = JsonUtils.serializer.toJson(theMap);
            mobileRemoteMessage = JsonUtils.serializer.fromJson(json, PushData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Messages without a pushId are ignored, since the id is needed for the block-list lookup
        // and for every report call.
        if (mobileRemoteMessage != null && !TextUtils.isEmpty(mobileRemoteMessage.pushId)) {
            // Captured for the final consumer, which reports receipt against this message's
            // pushId.
            final PushData data = mobileRemoteMessage;
            // Each flatMap runs with delayErrors false and no concurrency limit. A stage drops a
            // message by returning Observable.empty(), which ends the chain for that message
            // without an error, so neither a notification nor a status-1 report follows.
            new FrequencyThrottle(mobileRemoteMessage, this).throttle()
                    .flatMap(new Function<PushData, ObservableSource<PushData>>() {
                        @Override
                        public ObservableSource<PushData> apply(PushData mobileRemoteMessage) {
                            Observable<PushData> observable;
                            MVFirebaseMessagingService service = MVFirebaseMessagingService.this;
                            if (mobileRemoteMessage != null && service != null && !TextUtils.isEmpty(mobileRemoteMessage.pushId)) {
                                // A true flag stored under this pushId in the "pushid" preferences
                                // filters the message out. A missing key defaults to false, so ids
                                // with no entry pass.
                                boolean shouldFilterCauseId = CacheProvider.getPreferences("pushid").getBoolean(mobileRemoteMessage.pushId, false);
                                if (shouldFilterCauseId) {
                                    // The report and the filter record are wrapped, so an
                                    // exception thrown by either still lets the message be dropped
                                    // instead of breaking the stream.
                                    try {
                                        ActivityUtils.getApi().report(mobileRemoteMessage.pushId, 3, "idFilter").subscribe();
                                        ActivityUtils.recordFilter("idFilter");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    observable = Observable.empty();
                                } else {
                                    observable = Observable.just(mobileRemoteMessage);
                                }
                            } else {
                                observable = Observable.empty();
                            }
                            return observable;
                        }
                    }, false, Integer.MAX_VALUE)
                    .flatMap(new Function<PushData, ObservableSource<PushData>>() {
                        @Override
                        public ObservableSource<PushData> apply(PushData mobileRemoteMessage) {
                            Observable<PushData> observable;
                            if (mobileRemoteMessage == null) {
                                observable = Observable.empty();
                            } else {
                                // Zero means no expiry. It stays zero when expireTime is missing
                                // or not a number, because the parse exception is caught.
                                long expireTime = 0;
                                try {
                                    expireTime = Long.parseLong(mobileRemoteMessage.expireTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Only a positive expireTime that is already in the past drops the
                                // message. For example, an expireTime of 1000 with a far larger
                                // current time is dropped and reported as "expire", while 0 always
                                // passes.
                                if (System.currentTimeMillis() > expireTime
                                        && expireTime > 0) {
                                    ActivityUtils.getApi().report(mobileRemoteMessage.pushId, 3, "expire")
                                            .subscribe();
                                    ActivityUtils.recordFilter("expire");
                                    observable = Observable.empty();
                                } else {
                                    observable = Observable.just(mobileRemoteMessage);
                                }
                            }
                            return observable;
                        }
                    }, false, Integer.MAX_VALUE)
                    .flatMap(new Function<PushData, ObservableSource<Notification>>() {
                        @Override
                        public ObservableSource<Notification> apply(PushData mobileRemoteMessage) {
                            return new NotificationBuilder(mobileRemoteMessage, MVFirebaseMessagingService.this, true).buildNotification();
                        }
                    }, false, Integer.MAX_VALUE)
                    .subscribeOn(SchedulerProvider.ioScheduler)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribe(new Consumer<Notification>() {
                        @Override
                        public void accept(Notification notification) {
                            // Runs on the main scheduler because of observeOn. Every notification
                            // is posted with id 0, so a new push replaces the one currently shown
                            // instead of stacking with it.
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.notify(0, notification);
                            // Status 1 is reported only after the notification has been posted,
                            // using the pushId captured before the pipeline.
                            ActivityUtils.getApi().report(data.pushId, 1, null).subscribe();
                            Analytics.reporter.logEvent("State", "PushReceived", null);
                        }
                    });
        }
    }

    /**
     * 报告缓存的token
     */
    @SuppressLint("CheckResult")
    public static void reportStoredToken(Context context) {
        // Reads the token saved by onNewToken. The empty default means nothing is registered until
        // a token has been stored.
        String token = CacheProvider.getPreferences("sp_mv").getString("FirebaseToken", "");
        if (!TextUtils.isEmpty(token)) {
            // Sends the device id, the user id (-1 when none is stored) and the token. The
            // returned call is subscribed without handlers, so its result is not used.
            ActivityUtils.getApi().register(CacheProvider.getPreferences("sp_mv").getString("DeviceId", ""),
                    CacheProvider.getPreferences("sp_mv").getLong("userId", -1L),
                    CacheProvider.getPreferences("sp_mv").getString("FirebaseToken", ""))
                    .subscribe()
            ;
        }
    }
}
