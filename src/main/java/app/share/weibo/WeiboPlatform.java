/*
 * Weibo channel: canShare decides from the share type, the system-share flag and the client-only
 * flag, and share hands the request either to the system composer or to the SDK flow in
 * WeiboShareHelper.
 */
package app.share.weibo;

import sharekit.ShareKit;
import app.share.api.ShareCallback;
import app.share.api.ShareChannel;
import app.share.model.ShareRequest;
import app.share.model.ShareRequestBase;
import androidx.fragment.app.FragmentActivity;

public class WeiboPlatform implements ShareChannel {

  public String platformName;

  public WeiboPlatform(String platformName) {
    this.platformName = platformName;
  }

  @Override
  public boolean canShare(int shareType, boolean throughSystemShare, boolean onlyClientShare) {
    // When only the client may be used, the Weibo app must be installed and report API support.
    // This check creates and registers an SDK API object on every call.
    if (onlyClientShare && (!isInstalled() || !WeiboShareHelper.InstanceHolder.instance
        .createApi(ShareKit.ShareKitGlobal.appEnvironment.appContext).isWeiboAppSupportAPI())) {
      return false;
    }
    if (!"WEIBO".equals(platformName)) {
      return false;
    }
    // 1 文本、3 图片总是可以分享；2 网页、6 音乐、4 视频不能走系统分享
    if (shareType == 1 || shareType == 3) {
      return true;
    }
    // Example: shareType 4 with throughSystemShare true returns false here, and any type other
    // than 1, 2, 3, 4 or 6 returns false below.
    if (throughSystemShare) {
      return false;
    }
    return shareType == 2 || shareType == 6
        || shareType == 4;
  }

  @Override
  public void share(FragmentActivity host, ShareRequestBase request, ShareCallback callback) {
    if (((ShareRequest) request).throughSystemShare) {
      WeiboShareHelper.InstanceHolder.instance.launchComposer(host, request, callback);
    } else {
      WeiboShareHelper.InstanceHolder.instance.share(host, request, callback);
    }
  }

  @Override
  public boolean isInstalled() {
    return WeiboShareHelper.InstanceHolder.instance.isAppInstalled();
  }
}
