package push.core;

import app.push.sdk.PushErrorHandler;
import push.PushPlatform;

import a.m.d.Gson;

import android.app.NotificationChannel;
import android.content.Context;

import com.velbeno.gifshow.push.model.PushMessageData;

import u.b.NonNull;

/**
 * Push settings the SDK reads. getApplicationContext must not return null. A config passed to
 * PushHelper.getApplicationContext must also be a PushSdkCallbacks.
 */
public interface PushConfig {
    boolean isPlatformSupported(PushPlatform platform);

    Class<? extends PushMessageData> getPushMessageClass();

    PushChannel getPushChannel();

    FeatureFlags getFeatureFlags();

    Gson getGson();

    NotificationChannel getNotificationChannel();

    PushErrorHandler getErrorHandler();

    PlatformConfig getPlatformConfig();


    int getRetryCount();

    int getPriority();

    boolean isSilent();

    @NonNull
    Context getApplicationContext();

    boolean isEnabled();
}
