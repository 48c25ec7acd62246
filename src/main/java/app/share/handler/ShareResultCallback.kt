/*
 * Relays share outcomes to the H5 bridge that issued the request. Each method casts the listener
 * to ShareBridge.BridgeShareListener, so a null listener skips the bridge step, while a listener
 * of another type throws ClassCastException. onError and onComplete send error codes to the bridge
 * and log. onCancel sends a plain callback and shows the success toast; onSuccess does nothing.
 */
package app.share.handler

import android.util.Log
import app.diary.decor.AppUtils
import app.cache.ResourceUtils
import app.cache4.MainThreadPoster
import app.factory3.ShareListener
import app.factory3.StringResources
import app.share.api.ShareCallback as ApiShareCallback
import app.share.platform.ShareResultCode
import app.webbridge.v2.handlers.ShareBridge

/**
 * 分享流程结果回调器
 *
 * 将分享结果回传给 H5 分享桥，并在分享成功时提示用户。
 */
class ShareResultCallback(
    private val request: ShareListener?
) : ApiShareCallback {

    override fun onSuccess() {
    }

    override fun onError(e: Throwable?) {
        (request as ShareBridge.BridgeShareListener?)?.run {
            bridge.sendError(nameSpace, command, ShareResultCode.UNKNOWN.code, e?.message, callbackId)
        }
        Log.w("share", "onFailed", e)
    }

    override fun onCancel() {
        (request as ShareBridge.BridgeShareListener?)?.run { bridge.sendCallback(nameSpace, command, callbackId) }
        // The toast is posted to the main-thread handler so it shows correctly even when the
        // callback arrives on another thread.
        MainThreadPoster.handler.post(ShareSuccessRunnable)
    }

    override fun onComplete() {
        (request as ShareBridge.BridgeShareListener?)?.run { bridge.sendError(nameSpace, command, 999001, null, callbackId) }
        Log.i("share", "onCanceled")
    }

    /**
     * 分享成功提示任务
     */
    private object ShareSuccessRunnable : Runnable {
        override fun run() {
            AppUtils.showCenterToast(ResourceUtils.getString(StringResources.share_success))
        }
    }
}
