/*
 * Supplies the defaults behind PushConfig's default methods. Most ignore the config argument and
 * return fixed values or null. The config is read only by createGson, for its message class, and
 * by getApplicationContext, through a cast. getNotificationChannel instead reads and lazily fills
 * the channel held by the PushManager singleton.
 */
package push.core;

import app.push.core.PushUtils;
import app.push.init.PushSdkCallbacks;
import app.push.sdk.PushErrorHandler;
import app.push.sdk.PushManager;
import app.push.sdk.PushChannel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushMessageDataDeserializer;

import androidx.annotation.NonNull;

public final class PushHelper {
  public static boolean isPlatformSupported(PushConfig config, PushChannel platform) {
    // Some platforms are only supported on their vendor ROM
    switch (platform) {
      case HUAWEI:
        return PushUtils.isRom("EMUI");
      case MEIZU:
        return PushUtils.isRom("FLYME");
      case OPPO:
        return PushUtils.isRom("OPPO");
      case VIVO:
        return PushUtils.isRom("VIVO");
      // Any platform not listed is treated as supported on every ROM.
      default:
        return true;
    }
  }

  public static boolean isEnabled(PushConfig config) {
    return true;
  }

  public static PlatformConfig getPlatformConfig(PushConfig config) {
    return null;
  }

  public static int getPriority(PushConfig config) {
    return 0;
  }

  public static boolean isSilent(PushConfig config) {
    return false;
  }

  public static int getRetryCount(PushConfig config) {
    return 10;
  }

  public static PushErrorHandler getErrorHandler(PushConfig config) {
    return null;
  }

  public static Class<? extends PushMessageData> getPushMessageClass(PushConfig config) {
    return PushMessageData.class;
  }

  public static FeatureFlags getFeatureFlags(PushConfig config) {
    return null;
  }

  public static Gson createGson(PushConfig config) {
    GsonBuilder builder = new GsonBuilder();
    // The deserializer is keyed on config.getPushMessageClass(), so a subclass returned by an
    // override gets it instead of the base PushMessageData.
    builder.registerTypeAdapter(config.getPushMessageClass(), new PushMessageDataDeserializer());
    // Lets NaN and infinite float or double values be written out; by default Gson throws on them.
    builder.serializeSpecialFloatingPointValues();
    return builder.create();
  }

  public static NotificationChannel getNotificationChannel(PushConfig config) {
    PushManager manager = PushManager.getInstance();
    // The channel is created at most once, when the field is still null. Below API 26 nothing is
    // created and the field is returned as is, possibly null.
    if (manager.notificationChannel == null && Build.VERSION.SDK_INT >= 26) {
      manager.createNotificationChannel();
    }
    return manager.notificationChannel;
  }

  @NonNull
  public static Context getApplicationContext(PushConfig config) {
    return ((PushSdkCallbacks) config).context;
  }

  public static PushChannel getPushChannel(PushConfig config) {
    return null;
  }
}
