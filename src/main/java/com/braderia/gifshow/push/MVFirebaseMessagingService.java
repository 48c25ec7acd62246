package com.braderia.gifshow.push;

import app.base.core.event.TokenEvent;
import app.base.core.net.rx.SchedulerProvider;
import app.base.prefs.PrefsProvider;
import app.lib.log.EventLogger;
import app.mv.main.JsonHelper;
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

import java.util.Map;

import u.a.h;
import u.a.t.c;
import u.a.t.d;

/**
 * Stores and reports Firebase tokens. Turns each data message into one notification after id and
 * expiry filtering.
 */
public class MVFirebaseMessagingService extends FirebaseMessagingService {

    @SuppressLint("CheckResult")
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // An empty token is neither stored nor reported, but the TokenEvent below is posted for
        // every token.
        if (!TextUtils.isEmpty(token)) {
            PrefsProvider.instance.getPreferences("sp_mv").edit().putString("FirebaseToken", token).apply();
            // Reads the token back from sp_mv, so it registers the value just stored.
            MVFirebaseMessagingService.reportStoredToken(this);
        }
        EventBus.getDefault().post(new TokenEvent(token));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        PushData mobileRemoteMessage = null;
        super.onMessageReceived(remoteMessage);
        // The data map goes through JSON to fill PushData fields. Any parse failure leaves the
        // message null, and the message is dropped.
        try {
            Map<String, String> theMap = remoteMessage.getData();
            String json = JsonHelper.gson.toJson(theMap);
            mobileRemoteMessage = JsonHelper.gson.fromJson(json, PushData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Messages without a pushId are ignored entirely.
        if (mobileRemoteMessage != null && !TextUtils.isEmpty(mobileRemoteMessage.pushId)) {
            // Final copy so the last consumer can report this pushId.
            final PushData data = mobileRemoteMessage;
            new FrequencyThrottle(mobileRemoteMessage, this).throttle()
                    .a(new d<PushData, h<PushData>>() {
                        @Override
                        public h<PushData> a(PushData mobileRemoteMessage) {
                            h<PushData> observable;
                            MVFirebaseMessagingService service = MVFirebaseMessagingService.this;
                            if (mobileRemoteMessage != null && service != null && !TextUtils.isEmpty(mobileRemoteMessage.pushId)) {
                                // A pushId stored as true under "pushid" is dropped and reported
                                // with code 3 and "idFilter".
                                boolean shouldFilterCauseId = PrefsProvider.instance.getPreferences("pushid").getBoolean(mobileRemoteMessage.pushId, false);
                                if (shouldFilterCauseId) {
                                    // A failed report is only printed; the message is still
                                    // dropped.
                                    try {
                                        ActivityUtils.getApi().report(mobileRemoteMessage.pushId, 3, "idFilter").h();
                                        ActivityUtils.recordFilter("idFilter");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    observable = h.j();
                                } else {
                                    observable = h.e(mobileRemoteMessage);
                                }
                            } else {
                                observable = h.j();
                            }
                            return observable;
                        }
                    }, false, Integer.MAX_VALUE)
                    .a(new d<PushData, h<PushData>>() {
                        @Override
                        public h<PushData> a(PushData mobileRemoteMessage) {
                            h<PushData> observable;
                            if (mobileRemoteMessage == null) {
                                observable = h.j();
                            } else {
                                // Missing or non-numeric expireTime stays 0, and 0 or below never
                                // expires. Example: an expireTime earlier than currentTimeMillis
                                // drops the message.
                                long expireTime = 0;
                                try {
                                    expireTime = Long.parseLong(mobileRemoteMessage.expireTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (System.currentTimeMillis() > expireTime
                                        && expireTime > 0) {
                                    // Expired messages are reported with code 3 and "expire", then
                                    // dropped.
                                    ActivityUtils.getApi().report(mobileRemoteMessage.pushId, 3, "expire")
                                            .h();
                                    ActivityUtils.recordFilter("expire");
                                    observable = h.j();
                                } else {
                                    observable = h.e(mobileRemoteMessage);
                                }
                            }
                            return observable;
                        }
                    }, false, Integer.MAX_VALUE)
                    .a(new d<PushData, h<Notification>>() {
                        @Override
                        public h<Notification> a(PushData mobileRemoteMessage) {
                            return new NotificationBuilder(mobileRemoteMessage, MVFirebaseMessagingService.this, true).buildNotification();
                        }
                    }, false, Integer.MAX_VALUE)
                    .b(SchedulerProvider.ShareHelper)
                    .a(SchedulerProvider.mainThread)
                    .d(new c<Notification>() {
                        @Override
                        public void a(Notification notification) {
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // Fixed id 0: each push replaces the previous notification instead of
                            // adding one.
                            notificationManager.notify(0, notification);
                            // Code 1 is reported only after the notification is posted.
                            ActivityUtils.getApi().report(data.pushId, 1, null).h();
                            EventLogger.log("State", "PushReceived", null, null);
                        }
                    });
        }
    }

    /**
     * 报告缓存的token
     */
    @SuppressLint("CheckResult")
    public static void reportStoredToken(Context context) {
        // Does nothing without a stored token. Otherwise registers it with the stored DeviceId and
        // userId, where userId is -1 when unset.
        String token = PrefsProvider.instance.getPreferences("sp_mv").getString("FirebaseToken", "");
        if (!TextUtils.isEmpty(token)) {
            ActivityUtils.getApi().register(PrefsProvider.instance.getPreferences("sp_mv").getString("DeviceId", ""),
                    PrefsProvider.instance.getPreferences("sp_mv").getLong("userId", -1L),
                    PrefsProvider.instance.getPreferences("sp_mv").getString("FirebaseToken", ""))
                    .h()
            ;
        }
    }
}
