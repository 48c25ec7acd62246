package app.share.wechat;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import app.share.api.ShareCallback;
import app.share.api.ShareChannel;
import sharekit.ShareKit;
import app.share.model.ShareRequest;
import app.share.model.ShareRequestBase;
import app.wechat.WechatApi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WechatPlatform implements ShareChannel {
    public String platform;

    public WechatPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public boolean isInstalled() {
        return WechatApi.createApi(ShareKit.ShareKitGlobal.appEnvironment.appContext).isWXAppInstalled();
    }

    @Override
    public boolean canShare(int shareType, boolean throughSystemShare, boolean onlyClientShare) {

        if (!isInstalled()) {
            return false;
        }

        Context context = ShareKit.ShareKitGlobal.appEnvironment.appContext;
        IWXAPI api = WechatApi.createApi(context);
        int ver = api.getWXAppSupportAPI();

        boolean isPlatformSupport;

        // System-share requests allow chat and moments. Otherwise moments also needs an app API
        // version of at least 0x21020001.
        if (throughSystemShare) {
            isPlatformSupport = "WECHAT".equals(platform) || "WECHAT_MOMENTS".equals(platform);
        } else {
            isPlatformSupport = "WECHAT".equals(platform)
                    || ("WECHAT_MOMENTS".equals(platform) && ver >= 0x21020001) // 553779201
                    || "WECHAT_WOW".equals(platform);
            // Registration is tried only on the SDK path. If it fails, the channel reports
            // that it cannot share.
            boolean succ = api.registerApp(WechatApi.getAppId(context));
            if (!succ) {
                return false;
            }
        }

        if (!isPlatformSupport) {
            return false;
        }

        boolean isShareSupport = false;

        // System-share requests accept only text (1) and image (3). Types 2, 7, 6 and 4 need
        // throughSystemShare false.
        if (shareType == 1) { // text
            isShareSupport = true;
        } else if (shareType == 3) { // image
            isShareSupport = true;
        } else if (!throughSystemShare && (shareType == 2 || shareType == 7 || shareType == 6 || shareType == 4)) {
            // webpage, mini program, audio and video are only shared through the SDK
            isShareSupport = true;
        }

        return isShareSupport;
    }

    @Override
    public void share(FragmentActivity activity, ShareRequestBase request, ShareCallback callback) {
        // The request must be a ShareRequest, or the cast throws ClassCastException.
        boolean throughSystemShare = ((ShareRequest) request).throughSystemShare;
        if (throughSystemShare) {
            WechatShareHelper.Holder.INSTANCE.shareBySystem(activity, request, callback);
        } else {
            WechatShareHelper.Holder.INSTANCE.share(activity, request, callback);
        }
    }
}
