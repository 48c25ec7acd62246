/*
 * Builds share requests and sends them to the WeChat app, either through the WeChat SDK or by
 * handing them to WeChat's own system share screens. On the SDK path the app is registered first.
 * Then, on an io thread, the ShareRequest becomes either a SendMessageToWX.Req for chat or
 * timeline, or a WXOpenBusinessView.Req for WECHAT_WOW. A result listener keyed by the request's
 * transaction is registered, the network is checked, and the request is sent. Results reach the
 * ShareCallback through that listener, while exceptions go to ErrorConsumer on the main thread,
 * and the API is unregistered when the stream ends either way. buildMediaMessage supplies the
 * title, description and thumbnail for the webpage, image, audio and video cases, and the single
 * instance is reached through Holder.INSTANCE.
 */
package app.share.wechat;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import app.common.AppUtils;
import app.common.ErrorConsumer;
import androidx.fragment.app.FragmentActivity;
import app.share.api.ShareCallback;
import app.share.core.image.ShareImageUtils;
import sharekit.ShareKit;
import app.share.model.ShareAudio;
import app.share.model.ShareContent;
import app.share.model.ShareExpandable;
import app.share.model.ShareMessage;
import app.share.model.ShareRequest;
import app.share.model.ShareRequestBase;
import app.share.model.expand.ShareMiniProgram;
import app.share.model.expand.ShareWowBusiness;
import app.text2.TextHelper;
import app.util.Checks;
import app.wechat.WechatApi;
import app.wechat.WxResult;
import app.wechat.WxResultCallback;
import com.google.gson.JsonObject;

import com.kwai.middleware.sharekit.common.ShareException;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no fields; each call creates its own API handle, so the shared Holder instance carries no
 * state between shares.
 */
public final class WechatShareHelper {

    /**
     * Private, so instances come only from Holder.INSTANCE.
     */
    private WechatShareHelper() {
    }

    /**
     * Registration is checked synchronously, so a failure throws IllegalStateException to the
     * caller instead of reaching the callback. The returned Disposable is dropped, hence the
     * CheckResult suppression, so a started share cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    public void share(final FragmentActivity activity, final ShareRequestBase request, final ShareCallback callback) {
        final String platform = ((ShareRequest) request).platform;
        // Each share gets a fresh API handle, and UnregisterAppTask releases it when the stream
        // finishes or fails.
        final IWXAPI api = WechatApi.createApi(activity);
        boolean succ = api.registerApp(WechatApi.getAppId(activity));
        if (!succ) {
            throw new IllegalStateException(activity.getString(StringRes.weichat_app_register_failed));
        }
        // The callable builds and sends the request on an io thread; anything it throws is
        // delivered on the main thread to ErrorConsumer wrapping the callback.
        Observable
                .fromCallable(new Callable<BaseReq>() {
                    @Override
                    public BaseReq call() throws Exception {
                        // scene and req are each assigned once on every branch that does not
                        // throw.
                        final int scene;
                        final BaseReq req;

                        boolean isShareToTimeLine = false;
                        // Both WECHAT and WECHAT_MOMENTS take the SendMessageToWX path; only the
                        // scene chosen after the switch differs.
                        if ("WECHAT".equals(platform)) {
                            isShareToTimeLine = true;
                        } else if ("WECHAT_MOMENTS".equals(platform)) {
                            isShareToTimeLine = true;
                        }

                        if (isShareToTimeLine) {
                            // text, webpage, image
                            List<Integer> shareTypeList = AppUtils.newArrayList(1, 2, 3);

                            // Mini programs are accepted only for WECHAT, so a WECHAT_MOMENTS
                            // request of type 7 fails the check below.
                            if ("WECHAT".equals(platform)) {
                                // mini program
                                shareTypeList.add(7);
                            }

                            Integer[] np = shareTypeList.toArray(new Integer[0]);

                            // This re-reads the platform from the request and shadows the outer
                            // variable with the same value.
                            final String platform = ((ShareRequest) request).platform;
                            final int shareType = ((ShareRequest) request).shareType;

                            boolean isSupport = false;
                            // Linear scan: for WECHAT_MOMENTS with shareType 7 the list is [1, 2,
                            // 3], nothing matches, and the IllegalArgumentException below is
                            // thrown.
                            for (Integer integer : np) {
                                if (shareType == integer) {
                                    isSupport = true;
                                    break;
                                }
                            }

                            if (!isSupport) {
                                throw new IllegalArgumentException("WechatShareHelper share not support platform: " + platform + " , shareType: " + shareType);
                            }

                            final SendMessageToWX.Req reqImpl = new SendMessageToWX.Req();

                            // The current time in milliseconds becomes the transaction, which keys
                            // the result listener registered after the switch.
                            reqImpl.transaction = String.valueOf(System.currentTimeMillis());

                            final ShareContent message = ((ShareRequest) request).message;
                            final WXMediaMessage msg;

                            switch (shareType) {
                                case 1: { // text

                                    message.validateTitle();

                                    final WXTextObject textObj = new WXTextObject();
                                    // The text body comes from getTitleWithShareUrl with 10 * 1024
                                    // as its argument, while the title and description are the
                                    // bare title cut to 512 and 1024.
                                    textObj.text = message.getTitleWithShareUrl(10 * 1024);

                                    msg = new WXMediaMessage(textObj);

                                    msg.title = AppUtils.truncateText(((ShareMessage) message).title, 512);
                                    msg.description = AppUtils.truncateText(((ShareMessage) message).title, 1024);

                                    break;
                                }
                                case 2: { // webpage

                                    // A webpage share fails early without a valid share URL;
                                    // title, description and thumbnail come from
                                    // buildMediaMessage.
                                    message.validateShareUrl();

                                    final WXWebpageObject webPage = new WXWebpageObject();
                                    webPage.webpageUrl = ((ShareMessage) message).shareUrl;
                                    msg = buildMediaMessage(message, webPage);

                                    break;
                                }
                                case 3: { // image

                                    final WXImageObject imgObj = new WXImageObject();

                                    message.validateShareImage();

                                    final File imageFile = ((ShareMessage) message).shareImage.resolveLocalFile(((ShareMessage) message).extraMap);

                                    // The resolved local path must be shorter than 10 * 1024
                                    // (10240) characters, otherwise checkArgument fails the share.
                                    Checks.checkArgument(imageFile.getAbsolutePath().length() < 10 * 1024, "image file path is too long");

                                    // The file is decoded with 25 * 1024 * 1024 (26214400) as the
                                    // size argument, then rewritten in place as a quality-100
                                    // JPEG, so its contents are replaced before WeChat reads it by
                                    // path.
                                    final Bitmap img = ShareImageUtils.decodeBitmap(imageFile, 25 * 1024 * 1024);

                                    try {

                                        // A null result from the save counts as a write failure
                                        // and ends the share through the error path.
                                        if (ShareImageUtils.saveBitmapAsJpeg(img, imageFile.getAbsolutePath(), 100) == null) {
                                            throw new IOException("image file not written");
                                        }

                                    } finally {
                                        // The bitmap is recycled whether or not the save
                                        // succeeded; the null check covers a failed decode.
                                        if (img != null) {
                                            img.recycle();
                                        }
                                    }

                                    // WeChat receives the image by file path, not as bytes in the
                                    // message.
                                    imgObj.imagePath = imageFile.getAbsolutePath();

                                    msg = buildMediaMessage(message, imgObj);

                                    break;
                                }
                                case 7: { // mini program

                                    final ShareExpandable shareExpandModel = ((ShareMessage) message).shareExpandModel;
                                    // The installed WeChat's supported API version is read through
                                    // a new API handle on the app context.
                                    final int version = WechatApi.createApi(ShareKit.ShareKitGlobal.appEnvironment.appContext).getWXAppSupportAPI();

                                    if (shareExpandModel instanceof ShareMiniProgram) {

                                        // Mini program sharing needs that version to be at least
                                        // 620756993; a lower version throws ShareException.
                                        if (version < 620756993) {
                                            throw new ShareException("WechatShareHelper wechat mini program share not support for api version: " + version);
                                        }

                                        // Both the share URL and the title are required, and the
                                        // URL also becomes webpageUrl.
                                        message.validateShareUrl();
                                        message.validateTitle();

                                        final WXMiniProgramObject miniObj = new WXMiniProgramObject();

                                        miniObj.webpageUrl = ((ShareMessage) message).shareUrl;

                                        // This re-reads the same field that was type-checked
                                        // above.
                                        final ShareExpandable expandList = ((ShareMessage) message).shareExpandModel;
                                        if (expandList instanceof ShareMiniProgram) {
                                            miniObj.userName = ((ShareMiniProgram) expandList).getUserName();
                                            miniObj.path = ((ShareMiniProgram) expandList).getPath();
                                            final int programType = ((ShareMiniProgram) expandList).getMiniProgramType();

                                            // Program types 1 and 2 pass through unchanged; any
                                            // other value, for example 5, maps to 0.
                                            if (programType == 1) {
                                                miniObj.miniprogramType = 1;
                                            } else if (programType == 2) {
                                                miniObj.miniprogramType = 2;
                                            } else {
                                                miniObj.miniprogramType = 0;
                                            }
                                        }

                                        msg = new WXMediaMessage(miniObj);
                                        msg.title = AppUtils.truncateText(((ShareMessage) message).title, 512);
                                        // As in buildMediaMessage, the description is the
                                        // subtitle, but the thumbnail file is read as is with 128
                                        // * 1024 (131072) as the size argument, without first
                                        // being scaled to 160 by 160.
                                        msg.description = AppUtils.truncateText(((ShareMessage) message).subTitle, 512);

                                        if (((ShareMessage) message).coverThumb != null) {
                                            final File thumbImageFile = ((ShareMessage) message).coverThumb.resolveLocalFile(((ShareMessage) message).extraMap);
                                            if (thumbImageFile != null && thumbImageFile.exists()) {
                                                msg.thumbData = ShareImageUtils.readThumbData(thumbImageFile, 128 * 1024);
                                            }
                                        }

                                        // The break sits inside the if, so any other expand model,
                                        // including null, falls through to the throw below.
                                        break;
                                    }

                                    throw new IllegalArgumentException("WechatShareHelper shareExpandModel not support class: " + (shareExpandModel != null ? shareExpandModel.getClass() : null));
                                }
                                case 6: { // audio

                                    message.validateShareUrl();

                                    final WXMusicObject music = new WXMusicObject();
                                    // musicUrl takes the share URL, and musicDataUrl takes the
                                    // audio URL that ShareAudio derives from the message.
                                    music.musicUrl = ((ShareMessage) message).shareUrl;
                                    music.musicDataUrl = ShareAudio.fromMessage(message).getAudioUrl();
                                    msg = buildMediaMessage(message, music);

                                    break;
                                }
                                case 4: { // video

                                    message.validateShareUrl();

                                    final WXVideoObject video = new WXVideoObject();
                                    video.videoUrl = ((ShareMessage) message).shareUrl;
                                    msg = buildMediaMessage(message, video);

                                    break;
                                }
                                default: {
                                    // Type 5 and any type beyond 1, 2, 3, 4, 6 and 7 end here,
                                    // though the list check above already limits the types to 1,
                                    // 2, 3 and 7.
                                    throw new IllegalArgumentException(TextHelper.concatIntPlain("WechatShareHelper share not support shareType: ", shareType));
                                }

                            }

                            reqImpl.message = msg;
                            // Only WECHAT_MOMENTS posts to the timeline; WECHAT goes to a chat
                            // session.
                            scene = "WECHAT_MOMENTS".equals(platform) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                            reqImpl.scene = scene;
                            req = reqImpl;

                        } else if ("WECHAT_WOW".equals(platform)) {

                            // WECHAT_WOW opens a business view instead of sending a message.
                            final WXOpenBusinessView.Req reqImpl = new WXOpenBusinessView.Req();
                            req = reqImpl;
                            final ShareExpandable expandList = ((ShareMessage) ((ShareRequest) request).message).shareExpandModel;
                            // If the model is not a ShareWowBusiness, the request is sent without
                            // a business type, extInfo or the fixed transaction.
                            if (expandList instanceof ShareWowBusiness) {
                                final ShareWowBusiness wow = (ShareWowBusiness) expandList;
                                reqImpl.businessType = wow.getBusinessType();
                                reqImpl.extInfo = wow.getExtInfo();
                                // The fixed transaction means the result listener for this request
                                // type is keyed on "-1000", not on a timestamp.
                                req.transaction = String.valueOf(-1000L);
                            }
                            // Scene 0 is what the listener registration below receives for
                            // business-view requests.
                            scene = 0;
                        } else {
                            throw new IllegalArgumentException(TextHelper.joinStrings("WechatShareHelper share not support platform: ", platform));
                        }
                        // The listener is registered before sendReq, so it already exists when the
                        // result for this transaction comes back.
                        if (callback != null) {
                            WechatApi.register(req.transaction, scene, null, new WxResultCallback() {
                                @Override
                                public void onResult(int errType, String transaction, WxResult response) {
                                    // A null response is ignored. As for the other channels,
                                    // onCancel reports a share that went out and onComplete one
                                    // the user cancelled.
                                    if (callback == null || response == null) {
                                        return;
                                    }

                                    if (response.cancelled) {
                                        callback.onComplete();
                                    } else if (response.success) {
                                        callback.onCancel();
                                    } else {
                                        // Other failures carry errCode and errStr as JSON in the
                                        // ShareException message, for example
                                        // {"errorCode":-1,"errorMessage":"x"}.
                                        JsonObject params = new JsonObject();
                                        params.addProperty("errorCode", response.errCode);
                                        params.addProperty("errorMessage", response.errStr);
                                        callback.onError(new ShareException(params.toString()));
                                    }
                                }
                            });
                        }
                        // With no connection, the share fails with IOException before anything is
                        // sent to WeChat.
                        if (!AppUtils.isNetworkConnected(activity.getApplicationContext())) {
                            throw new IOException("network not connected");
                        }
                        // A false return from sendReq becomes a ShareException carrying the
                        // share-failed string.
                        final boolean isSend = api.sendReq(req);
                        if (!isSend) {
                            throw new ShareException(activity.getString(StringRes.wechat_share_failed));
                        }
                        // The request is emitted, but the empty consumer ignores it; only errors
                        // are observed.
                        return req;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new UnregisterAppTask(api))
                .subscribe(Functions.emptyConsumer(), new ErrorConsumer(callback));
    }


    /**
     * Hands the request to WeChat's own share activities through AppUtils.shareBySystem, choosing
     * the chat or timeline class. No SDK registration happens here, and any other platform throws
     * IllegalArgumentException on the caller's thread.
     */
    public void shareBySystem(FragmentActivity activity, ShareRequestBase request, ShareCallback callback) {
        final String platform = ((ShareRequest) request).platform;
        String targetCls = null;
        if ("WECHAT".equals(platform)) {
            targetCls = "com.tencent.mm.ui.tools.ShareImgUI"; // share to wechat
        } else if ("WECHAT_MOMENTS".equals(platform)) {
            targetCls = "com.tencent.mm.ui.tools.ShareToTimeLineUI";// share to timeline
        }
        if (targetCls != null) {
            AppUtils.shareBySystem("com.tencent.mm", targetCls, activity, (ShareRequest) request, callback);
        } else {
            throw new IllegalArgumentException(TextHelper.joinStrings("WechatShareHelper shareBySystem not support platform: ", platform));
        }
    }

    /**
     * Validates the title, then sets the title and description from the title and subtitle, each
     * cut to 512. If a cover thumbnail resolves to an existing file, it is scaled to 160 by 160,
     * written back over that file as a quality-100 JPEG, and read with 64 * 1024 (65536) as the
     * size argument.
     */
    public final WXMediaMessage buildMediaMessage(ShareContent message, WXMediaMessage.IMediaObject mediaObject) {
        message.validateTitle();

        WXMediaMessage wxMediaMessage = new WXMediaMessage(mediaObject);
        wxMediaMessage.title = AppUtils.truncateText(((ShareMessage) message).title, 512);
        wxMediaMessage.description = AppUtils.truncateText(((ShareMessage) message).subTitle, 512);
        // thumbData stays unset when there is no cover, and is set to null when the cover file
        // does not exist.
        if (((ShareMessage) message).coverThumb != null) {
            final File thumbImageFile = ((ShareMessage) message).coverThumb.resolveLocalFile(((ShareMessage) message).extraMap);
            byte[] thumb = null;
            if (thumbImageFile != null && thumbImageFile.exists()) {
                Bitmap bitmap = ShareImageUtils.scaleBitmap(thumbImageFile, 160, 160, false);
                try {
                    // The scaled bitmap overwrites the thumbnail file itself, so readThumbData
                    // below reads the scaled version.
                    ShareImageUtils.saveBitmapAsJpeg(bitmap, thumbImageFile.getAbsolutePath(), 100);
                } finally {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                thumb = ShareImageUtils.readThumbData(thumbImageFile, 64 * 1024);
            }
            wxMediaMessage.thumbData = thumb;
        }
        return wxMediaMessage;
    }

    /**
     * Holder's class initialization creates INSTANCE once, on first access to Holder.
     */
    public static final class Holder {
        static final public WechatShareHelper INSTANCE = new WechatShareHelper();
    }
}
