/*
 * Configuration contract for the push SDK. Most default methods forward to a matching static
 * PushHelper method with this as the argument, so an implementer overrides only the values that
 * differ. onTokenRegistered and getPushShowDelay keep their defaults inline. Some helpers call
 * back into this config, so an override here can change another default's result.
 */
package push.core;

import app.push.sdk.PushErrorHandler;
import app.push.sdk.PushChannel;

import com.google.gson.Gson;

import android.app.NotificationChannel;
import android.content.Context;

import com.velbeno.gifshow.push.model.PushMessageData;

import androidx.annotation.NonNull;

public interface PushConfig {
    /**
     * The platform here is the app.push.sdk.PushChannel value, because the explicit import shadows
     * the same-package interface of that name.
     */
    default boolean isPlatformSupported(PushChannel platform) {
        return PushHelper.isPlatformSupported(this, platform);
    }

    default Class<? extends PushMessageData> getPushMessageClass() {
        return PushHelper.getPushMessageClass(this);
    }

    default PushChannel getPushChannel() {
        return PushHelper.getPushChannel(this);
    }

    default FeatureFlags getFeatureFlags() {
        return PushHelper.getFeatureFlags(this);
    }

    /**
     * A new Gson is built on every call. It registers the deserializer for whatever
     * getPushMessageClass returns, so overriding that method changes what gets deserialized.
     */
    default Gson getGson() {
        return PushHelper.createGson(this);
    }

    default NotificationChannel getNotificationChannel() {
        return PushHelper.getNotificationChannel(this);
    }

    default PushErrorHandler getErrorHandler() {
        return PushHelper.getErrorHandler(this);
    }

    default PlatformConfig getPlatformConfig() {
        return PushHelper.getPlatformConfig(this);
    }


    default int getRetryCount() {
        return PushHelper.getRetryCount(this);
    }

    default int getPriority() {
        return PushHelper.getPriority(this);
    }

    default boolean isSilent() {
        return PushHelper.isSilent(this);
    }

    /**
     * The default casts this config to PushSdkCallbacks, so any other implementer must override
     * this or a ClassCastException is thrown.
     */
    @NonNull
    default Context getApplicationContext() {
        return PushHelper.getApplicationContext(this);
    }

    default boolean isEnabled() {
        return PushHelper.isEnabled(this);
    }

    default void onTokenRegistered() {
    }

    /**
     * How long after a page opens the channels get it, in ms.
     */
    default long getPushShowDelay() {
        // Zero means pages are handed to the channels with no delay.
        return 0L;
    }
}
