/*
 * Routes a share request to the channel registered under its platform name and reports what
 * happens as stats. init fills a concurrent map from platform name to ShareChannel with the QQ,
 * WeChat, Weibo and Kwai channels and reports module versions. share looks up the request's
 * platform in that map and asks the channel whether it can share, then either hands the request to
 * it or fails the callback. The caller's callback is wrapped so that each outcome also queues a
 * stat event on TaskExecutor. Until a channel is registered for a platform, share for that
 * platform fails.
 */
package app.share.core;

import sharekit.ShareKit;
import sharekit.task.TaskExecutor;
import app.share.api.ShareCallback;
import app.share.api.ShareChannel;
import app.share.api.ShareTag;
import app.share.kwai.KwaiShareChannel;
import app.share.model.ShareRequest;
import app.share.model.ShareRequestBase;
import app.sdk.kit.channel.qq.QqShareChecker;
import app.share.wechat.WechatPlatform;
import app.share.weibo.WeiboPlatform;
import app.text2.TextHelper;
import app.util.Checks;
import app.ui.adapter.JsonUtils;

import com.google.gson.JsonObject;

import android.util.Log;

import com.kwai.middleware.sharekit.common.ShareException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import androidx.fragment.app.FragmentActivity;
import androidx.annotation.NonNull;

public class ShareManager {

  public Map<String, ShareChannel> platforms = new ConcurrentHashMap<>();
  public ShareTag apiConfig;

  private ShareManager() {
  }

  public static final class InstanceHolder {

    public static final ShareManager instance = new ShareManager();
  }

  public static ShareManager getInstance() {
    return ShareManager.InstanceHolder.instance;
  }

  /**
   * Returns the channel previously registered under this name, or null, and a later registration
   * replaces the earlier one. Outside debug mode the null check is skipped, but the
   * ConcurrentHashMap still throws NullPointerException for a null name or channel.
   */
  public ShareChannel registerPlatform(String platform, @NonNull ShareChannel checker) {
    if (ShareKit.ShareKitGlobal.appEnvironment.isDebugEnabled()) {
      Checks.requireNonNull(checker, "");
    }
    return platforms.put(platform, checker);
  }

  public boolean share(FragmentActivity host, @NonNull ShareRequestBase request, ShareCallback callback) {
    if (ShareKit.ShareKitGlobal.appEnvironment.isDebugEnabled()) {
      Checks.requireNonNull(request, "");
    }
    // Each method first forwards to the caller's callback when one was given, then queues a stat
    // event carrying the request as JSON. onError also attaches the throwable's stack trace.
    ShareCallback wrapCallback = new ShareCallback() {
      @Override
      public void onCancel() {
        if (callback != null) {
          callback.onCancel();
        }
        TaskExecutor.execute(() -> ShareKitStats.InstanceHolder.instance
            .addStatEventPairs("share_success", "request",
                JsonUtils.toJson(request)));
      }

      @Override
      public void onComplete() {
        if (callback != null) {
          callback.onComplete();
        }
        TaskExecutor.execute(() -> ShareKitStats.InstanceHolder.instance
            .addStatEventPairs("share_canceled", "request",
                JsonUtils.toJson(request)));
      }

      @Override
      public void onSuccess() {
        if (callback != null) {
          callback.onSuccess();
        }
        TaskExecutor.execute(() -> ShareKitStats.InstanceHolder.instance
            .addStatEventPairs("share_start", "request",
                JsonUtils.toJson(request)));
      }

      @Override
      public void onError(Throwable throwable) {
        if (callback != null) {
          callback.onError(throwable);
        }
        TaskExecutor.execute(() -> ShareKitStats.InstanceHolder.instance
            .addStatEventPairs("share_failed", "request",
                JsonUtils.toJson(request), "throwable",
                Log.getStackTraceString(throwable)));
      }
    };

    // Runs before the platform lookup, so the caller's onSuccess fires and a share_start event is
    // queued even for requests that later fail.
    wrapCallback.onSuccess();

    // A null result means no channel is registered under the request's platform, which falls
    // through to the error at the end.
    final ShareChannel checker = getPlatform(((ShareRequest) request).platform);
    if (checker != null) {
      if (ShareKit.ShareKitGlobal.appEnvironment.isDebugEnabled()) {
        Checks.requireNonNull(request, "");
      }
      final String platform = ((ShareRequest) request).platform;
      final int shareType = ((ShareRequest) request).shareType;
      final boolean throughSystemShare = ((ShareRequest) request).throughSystemShare;
      final boolean onlyClientShare = request.isOnlyClientShare();
      ShareChannel api = platforms.get(platform);
      // Example: platform "WEIBO" with shareType 2 and throughSystemShare true gives enable false
      // through WeiboPlatform.canShare, so the channel is not called and the method returns false.
      final boolean enable = api != null && api
          .canShare(shareType, throughSystemShare, onlyClientShare);
      // The share_enable stat reuses the values computed above, so it records the same decision
      // this call acts on.
      TaskExecutor.execute(() -> {
        final JsonObject statParamJson = new JsonObject();
        statParamJson.addProperty("enable", enable);
        statParamJson.addProperty("platform", platform);
        statParamJson.addProperty("shareType", shareType);
        statParamJson.addProperty("throughSystemShare", throughSystemShare);
        statParamJson.addProperty("onlyClientShare", onlyClientShare);
        ShareKitStats.InstanceHolder.instance.addStatEvent("share_enable", statParamJson.toString());
      });

      if (enable) {
        // An exception thrown synchronously by the channel is turned into onError, yet the method
        // still returns true because a channel was found and could share.
        try {
          checker.share(host, request, wrapCallback);
        } catch (Throwable error) {
          wrapCallback.onError(error);
        }
        return true;
      }
    }
    // Reached when no channel is registered or canShare returned false. Both cases report the same
    // ShareException through the wrapped callback.
    wrapCallback.onError(new ShareException(
        "IShareApi not found or cannot share. platform: " + ((ShareRequest) request).platform));
    return false;
  }

  /**
   * Registers seven channels under their platform names and reports five module versions against
   * the configured app id. Calling it again replaces the same entries with new channel objects.
   */
  public void init(ShareTag config) {
    this.apiConfig = config;
    InstanceHolder.instance.registerPlatform("QQ", new QqShareChecker("QQ"));
    InstanceHolder.instance.registerPlatform("QZONE", new QqShareChecker("QZONE"));
    TextHelper.reportModuleVersion("shareqq", "1.1.1",
        ShareKit.ShareKitGlobal.appEnvironment.getConfig().appId);

    InstanceHolder.instance.registerPlatform("WECHAT", new WechatPlatform("WECHAT"));
    InstanceHolder.instance.registerPlatform("WECHAT_MOMENTS",
        new WechatPlatform("WECHAT_MOMENTS"));
    InstanceHolder.instance.registerPlatform("WECHAT_WOW", new WechatPlatform("WECHAT_WOW"));
    TextHelper.reportModuleVersion("3rd_wecaht",
        "1.1.1", ShareKit.ShareKitGlobal.appEnvironment.getConfig().appId);
    InstanceHolder.instance.registerPlatform("WEIBO", new WeiboPlatform("WEIBO"));
    TextHelper.reportModuleVersion("shareweibo",
        "1.1.1", ShareKit.ShareKitGlobal.appEnvironment.getConfig().appId);

    InstanceHolder.instance.registerPlatform("KWAI", new KwaiShareChannel("KWAI"));
    TextHelper.reportModuleVersion("sharekwai",
        "1.1.0", ShareKit.ShareKitGlobal.appEnvironment.getConfig().appId);
    TextHelper.reportModuleVersion("sharekit",
        "1.1.0", ShareKit.ShareKitGlobal.appEnvironment.getConfig().appId);
  }

  public ShareTag getConfig() {
    return apiConfig;
  }

  public ShareChannel getPlatform(String platform) {
    return platforms.get(platform);
  }

  /**
   * Sends its stat directly on the caller's thread, unlike the stats in share, which go through
   * TaskExecutor.
   */
  public static void reportAppInstalled(boolean enable, String platform) {
    final JsonObject statParamJson = new JsonObject();
    statParamJson.addProperty("installed", enable);
    statParamJson.addProperty("platform", platform);
    ShareKitStats.InstanceHolder.instance
        .addStatEvent("share_app_installed", statParamJson.toString());
  }
}
