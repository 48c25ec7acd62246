package push.core;

import app.push.sdk.PushErrorHandler;
import app.push.sdk.PushChannel;

import com.google.gson.Gson;

import android.app.NotificationChannel;
import android.content.Context;

import com.velbeno.gifshow.push.model.PushMessageData;

import androidx.annotation.NonNull;

/**
 * Push settings the SDK reads. getApplicationContext must not return null. A config passed to
 * PushHelper.getApplicationContext must also be a PushSdkCallbacks.
 */
public interface PushConfig {
    boolean isPlatformSupported(PushChannel platform);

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
