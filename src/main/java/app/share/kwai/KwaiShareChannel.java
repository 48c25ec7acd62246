/*
 * Sends a share to the Kwai app through the Kwai open SDK. canShare checks three things: that a
 * fixed package is installed, the platform string, and the share type. share reads the SDK app
 * name from manifest meta-data once and caches it, then initialises the SDK. It then unwraps the
 * request down to a ShareExpandKwaiModel and hands that model's feature and media item to the SDK.
 * SDK results come back through a listener that reports to the callback's onError, while
 * unsupported cases throw instead of calling back.
 */
package app.share.kwai;

import com.google.gson.JsonObject;

import sharekit.ShareKit;
import app.common.AppUtils;
import app.share.api.ShareCallback;
import app.share.api.ShareChannel;
import app.share.model.ShareExpandable;
import app.share.model.ShareMessage;
import app.share.model.ShareRequest;
import app.share.model.ShareRequestBase;
import app.util.Checks;
import app.util.MetaDataReader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.kwai.middleware.sharekit.common.ShareException;
import com.kwai.opensdk.share.KwaiShare;
import androidx.fragment.app.FragmentActivity;

public class KwaiShareChannel implements ShareChannel {

    /**
     * Compared with "KWAI" in canShare; with any other value, share throws ShareException even
     * when the message carries a ShareExpandKwaiModel.
     */
    public String mPlatform;

    public KwaiShareChannel(String platform) {
        mPlatform = platform;
    }

    /**
     * 判断快手是否安装
     */
    public boolean isInstalled() {
        // Looks the package up through the application context; a missing package, or a runtime
        // failure during the lookup, counts as not installed.
        Context context = ShareKit.ShareKitGlobal.appEnvironment.appContext;
        try {
            context.getPackageManager().getPackageInfo("com.smile.gifmaker", 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public boolean canShare(int shareType, boolean throughSystemShare, boolean onlyClientShare) {
        if (!isInstalled()) {
            return false;
        }
        if (!"KWAI".equals(mPlatform)) {
            return false;
        }
        // Only share type 7 is accepted, and only after the install and platform checks pass.
        return shareType == 7;
    }

    @Override
    public void share(FragmentActivity dialogContext, ShareRequestBase shareRequest, ShareCallback shareCallback) {
        KwaiShare shareInstance = KwaiShare.getInstance();
        // 从 meta-data 读取快手分享的应用名并缓存
        if (TextUtils.isEmpty(AppUtils.kwaiShareAppName)) {
            // Read once into a static field shared by all instances; later calls skip the
            // meta-data lookup and re-init the SDK with the cached name.
            AppUtils.kwaiShareAppName = MetaDataReader.getMetaData(dialogContext.getApplicationContext(), "KWAI_SHARE_APP_NAME");
            Checks.requireNotEmpty(AppUtils.kwaiShareAppName, "KWAI_SHARE_APP_NAME meta-data cannot be null or empty");
        }
        shareInstance.init(AppUtils.kwaiShareAppName);
        // Assumes the request is a ShareRequest whose message is a ShareMessage; any other type
        // fails here with ClassCastException.
        ShareExpandable shareExpandModel = ((ShareMessage) ((ShareRequest) shareRequest).message).shareExpandModel;
        if (shareExpandModel instanceof ShareExpandKwaiModel) {
            // Rechecks type 7 against this channel, so a missing app or a platform other than KWAI
            // ends in ShareException.
            if (canShare(7, false, false)) {
                KwaiShare kwaiShare = KwaiShare.getInstance();
                ShareExpandKwaiModel kwaiModel = (ShareExpandKwaiModel) shareExpandModel;
                if (kwaiShare.isSupportShare(dialogContext, kwaiModel.feature)) {
                    // The listener packs the SDK's code and message into a JSON object with keys
                    // errorCode and errorMessage, and passes it to onError as a ShareException
                    // when a callback was given.
                    KwaiShare.getInstance().shareToKwai(dialogContext, kwaiModel.feature, kwaiModel.mediaItem, (errorCode, errorMsg) -> {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("errorCode", errorCode);
                        jsonObject.addProperty("errorMessage", errorMsg);
                        if (shareCallback != null) {
                            shareCallback.onError(new ShareException(jsonObject.toString()));
                        }
                    });
                } else {
                    throw new ShareException("Kwai Share not support");
                }
            } else {
                throw new ShareException("Kwai Share not support");
            }
        } else {
            // Also reached when the message has no expand model, since instanceof is false for
            // null.
            throw new IllegalArgumentException("shareExpandModel() must instance of ShareExpandKwaiModel");
        }
    }
}
