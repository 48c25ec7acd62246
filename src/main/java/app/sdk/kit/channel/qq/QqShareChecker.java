/*
 * Decides whether the QQ channel is usable by reading the installed QQ package version, and
 * reports the outcome as a custom stat event on the first check only. canShare builds on that
 * check plus the platform and share type. share passes the request to the QqShareHelper singleton
 * and picks the system-share or SDK path from the request's flag.
 */
package app.sdk.kit.channel.qq;

import app.jsbridge.event.StatEventBuilder;
import app.jsbridge.event.StatMeta;
import app.share.api.ShareCallback;
import app.share.api.ShareChannel;
import app.share.model.ShareRequest;
import app.share.model.ShareRequestBase;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import sharekit.ShareKit;

public class QqShareChecker implements ShareChannel {

  /**
   * True until the first isInstalled call finishes, so only that call reports a stat event.
   */
  public boolean checkPending = true;
  public String platform;

  public QqShareChecker(String platform) {
    this.platform = platform;
  }

  @Override
  public boolean isInstalled() {
    Context context = ShareKit.ShareKitGlobal.appEnvironment.appContext;
    String invalidStr = null;
    boolean isInstalled = false;
    // Captured before the check because checkPending is cleared at the end whatever the result.
    boolean shouldReport = checkPending;
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo info = null;
      try {
        info = pm.getPackageInfo("com.tencent.mobileqq", 0);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        invalidStr = "package get error";
      }
      if (info != null) {
        String version = info.versionName;
        try {
          // Requires version 4.1 or later. "4.1.0" passes and "4.0.9" fails. "8" passes without
          // reading a minor part. "4" throws on the missing minor part, and a null versionName
          // throws too; both end in the parse-error branch.
          String[] versionStrs = version.split("\\.");
          isInstalled = Integer.parseInt(versionStrs[0]) > 4 ||
              (Integer.parseInt(versionStrs[0]) == 4 &&
                  Integer.parseInt(versionStrs[1]) >= 1);
          if (!isInstalled) {
            invalidStr = "version not support " + version;
          }
        } catch (Exception e) {
          invalidStr = "version parse error " + version;
          e.printStackTrace();
        }
      } else {
        invalidStr = "package not found";
      }
    } catch (Throwable t) {
      isInstalled = false;
      invalidStr = new StringBuilder("unknown ")
          .append(Log.getStackTraceString(t))
          .toString();
      t.printStackTrace();
    }
    if (shouldReport) {
      // The value joins the result and the reason with a dot, such as "true.null" when the
      // installed version passes, because invalidStr stays null then.
      ShareKit.ShareKitGlobal.appEnvironment.getStatManager()
          .addCustomStatEvent(
              new StatEventBuilder.Builder()
                  .setMeta(StatMeta.builder().setBiz("3rd_qq").build())
                  .setKey("tencent_forward_available")
                  .setValue(
                      new StringBuilder()
                          .append(isInstalled)
                          .append(".")
                          .append(invalidStr)
                          .toString()
                  )
                  .build()
          );
    }
    //noinspection ConstantConditions
    checkPending = false;
    return isInstalled;
  }

  @Override
  public boolean canShare(int shareType, boolean hasImage, boolean canContainImage) {
    if (!this.isInstalled()) {
      return false;
    }
    if (!"QQ".equals(platform) && !"QZONE".equals(platform)) {
      return false;
    }
    // Types 1 and 3 are always allowed, 2 and 6 only without an image, and any other type is
    // refused.
    switch (shareType) {
      case 1:
      case 3:
        return true;
      case 6:
      case 2:
        return !hasImage;
    }
    return false;
  }

  @Override
  public void share(FragmentActivity launcher, ShareRequestBase requestBase, ShareCallback callback) {
    // A request that is not a ShareRequest fails here with ClassCastException.
    final ShareRequest request = (ShareRequest) requestBase;
    final QqShareHelper helper = QqShareHelper.Holder.INSTANCE;
    if (request.throughSystemShare) {
      helper.shareBySystem(launcher, request, callback);
    } else {
      helper.shareWithSdk(launcher, request, callback);
    }
  }

}
