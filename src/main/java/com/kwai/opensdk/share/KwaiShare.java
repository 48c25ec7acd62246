/*
 * Public entry point for sharing media to the target app, reached through one eagerly created
 * shared instance. shareToKwai validates its arguments and opens a store page when the app is
 * missing. Otherwise it builds either a plain ACTION_SEND intent or a signed custom-scheme intent
 * through ShareHelper and launches it for a result. The listener is stored in ListenerCache under
 * a timestamp session id, so HandlerRouteActivity can deliver the outcome later; clearListener and
 * release drop those entries. init has to run before sharing for the app name to be sent.
 */
package com.kwai.opensdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.SoftReference;

/**
 * Kwai Share 外部调用实现类
 */
public class KwaiShare {
  /**
   * Created during class initialisation, so ShareHandler.init runs as soon as the class is first
   * used; any further instance built with the public constructor runs it again.
   */
  public static KwaiShare sIntance = new KwaiShare();

  /**
   * Stays null until init is called; createSchemeIntent then puts an empty shareFromOtherApp,
   * which is left out of the URI.
   */
  public String mAppName;

  public KwaiShare() {
    ShareHandler.init();
  }

  public static KwaiShare getInstance() {
    return sIntance;
  }

  public void clearListener(IShareListener listener) {
    ListenerCache.removeListener(listener);
  }

  public void release() {
    // Drops every pending listener, so results that arrive afterwards reach no callback.
    ListenerCache.clearAll();
  }

  /**
   * Kwai SDK 版本号
   */
  public String getSDKVersionName() {
    return "0.0.13";
  }

  /**
   * Kwai APP 名称
   */
  public String getAppName() {
    return mAppName;
  }

  /**
   * Kwai 初始化函数
   *
   * @param appName APP 名称
   */
  public void init(String appName) {
    mAppName = appName;
  }

  /**
   * 检测Kwai是否安装
   *
   * @param context 当前Context
   * @return 检测Kwai是否安装，安装返回true，未安装返回false
   */
  public boolean isInstalledKwai(Context context) {
    return ShareHelper.isKwaiInstalled(context);
  }

  /**
   * 检测功能是否支持
   *
   * @param context 当前Context
   * @param feature 功能点
   * @return 检测Kwai是否支持, 支持返回true，不支持返回false
   */
  public boolean isSupportShare(Context context, ShareKitFeature feature) {

    if (context == null) {
      return false;
    }

    if (feature == null) {
      return false;
    }

    // Legacy mode, which is also assumed when the target package is absent, rules out the two
    // editing features and multi-media clipping. Every other feature, and every feature in scheme
    // mode, reports true. shareToKwai does not consult this check itself.
    if (ShareHelper.isLegacyShareMode(context)) {
      if (feature.equals(ShareKitFeature.SINGLE_VIDEO_EDIT)) {
        return false;
      } else if (feature.equals(ShareKitFeature.MULTI_MEDIA_CLIP)) {
        return false;
      } else if (feature.equals(ShareKitFeature.SINGLE_PICTURE_EDIT)) {
        return false;
      }
    }

    return true;
  }

  /**
   * 一键分享
   *
   * @param feature 进入页面类型
   * @param item Share 参数
   */
  public void shareToKwai(Activity activity, ShareKitFeature feature, KwaiShareMediaItem item,
      IShareListener listener) {
    if (activity == null) {
      if (listener != null) {
        listener.onError(1001, activity.getResources().getString(R.string.kwai_share_error));
      }
      return;
    }

    // Invalid input is reported as code 1001 and returns before anything is launched.
    if (item == null || feature == null) {
      if (listener != null) {
        listener.onError(1001, activity.getResources().getString(R.string.kwai_share_error));
      }
      return;
    }

    if (!item.isMediaFileExist()) {
      if (listener != null) {
        listener.onError(1001, activity.getResources().getString(R.string.kwai_share_error));
      }
      return;
    }

    if (!item.isMediaFile(feature.isImageType())) {
      if (listener != null) {
        listener.onError(1001, activity.getResources().getString(R.string.kwai_share_error));
      }
      return;
    }

    // A missing target app sends the user to a store page and returns without invoking the
    // listener.
    if (!isInstalledKwai(activity)) {
      ShareHelper.openKwaiMarket(activity);
      return;
    }

    // The launch time in milliseconds serves as the session id that the result intent echoes back.
    // Two calls in the same millisecond get the same id, and the second listener replaces the
    // first in the cache.
    String sessionId = String.valueOf(System.currentTimeMillis());
    try {
      if (ShareHelper.isLegacyShareMode(activity)) {
        Intent legacyShareIntent;
        // In legacy mode only video clipping uses the plain ACTION_SEND intent. Other features
        // still go through the scheme URI, because createShareIntent delegates to
        // createSchemeIntent.
        if (feature == ShareKitFeature.SINGLE_VIDEO_CLIP) {
          legacyShareIntent = ShareHelper.createSendIntent(activity, feature, item);
        } else {
          legacyShareIntent = ShareHelper.createShareIntent(activity, feature, item, sessionId);
        }
        // A null intent comes from bad input, a missing file or no matching activity, and is
        // reported as code 1000, unsupported.
        if (legacyShareIntent == null) {
          if (listener != null) {
            listener.onError(1000,
                activity.getResources().getString(R.string.kwai_share_fun_not_support));
          }
          return;
        }
        // The listener is cached under the session id after the launch, as on the scheme path.
        activity.startActivityForResult(legacyShareIntent, 0);
        ListenerCache.putListener(sessionId, new SoftReference<>(listener));
      } else {
        Intent intent = ShareHelper.createSchemeIntent(activity, feature, item, sessionId);
        if (intent == null) {
          if (listener != null) {
            listener.onError(1000,
                activity.getResources().getString(R.string.kwai_share_fun_not_support));
          }
          return;
        }
        activity.startActivityForResult(intent, 0);
        // A null listener is not cached, because putListener skips a reference whose referent is
        // null.
        ListenerCache.putListener(sessionId, new SoftReference<>(listener));
      }
    } catch (Exception e) {
      // Any exception while building or launching, including no activity for the scheme URI, is
      // reported as 1000. Nothing is cached then, because caching follows the launch.
      if (listener != null) {
        listener.onError(1000, activity.getResources().getString(R.string.kwai_share_fun_not_support));
      }
      return;
    }
  }

  /**
   * 获取第三方分享配置
   */
  public String getShareOption(Context context) {
    // Returns null when the context is null or the app is missing, and an empty string when the
    // query yields nothing.
    return ShareHelper.getThirdPartyConfig(context);
  }
}
