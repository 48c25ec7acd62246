/*
 * Registers the app with the OPPO push service once per process, and only in the main process. The
 * app key and secret come from the manifest meta-data entries "PUSH_OPPO_APP_KEY" and
 * "PUSH_OPPO_APP_SECRET". The register outcome comes back through a PushCallback, which forwards a
 * successful register id to PushManager as the OPPO token. getErrorMsg turns the service's numeric
 * result codes into fixed messages for the failure log.
 */
package com.velbeno.gifshow.push.oppo;

import app.push.sdk.PushChannel;
import app.push.sdk.PushManager;
import push.util.ProcessUtils;

import com.coloros.mcssdk.callback.PushCallback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class OppoPushUtils {
    /**
     * Static, so one flag is shared by every caller in a process.
     */
    public static boolean mInitialized = false;

    public static void init(Context context) {
        // Returns early when already initialized or when the device does not support OPPO push.
        if (mInitialized || !com.coloros.mcssdk.PushManager.isSupportPush(context)) {
            return;
        }

        // A non-main process returns before the flag is set.
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }

        // The flag is set before register runs, so a failed lookup or a register that throws is
        // not retried by a later init call.
        mInitialized = true;

        PushCallback callBack = new PushCallback() {
            @Override public void onRegister(int code, String registerId) {
                // Code 0 passes registerId to registerToken as the OPPO token. Any other code is only
                // logged, with the text from getErrorMsg.
                if (code == 0) {
                    PushManager.getInstance().registerToken(PushChannel.OPPO, registerId);
                } else {
                    Log.e("push", "Oppo push init failed, errorCode: " + code
                            + " , errorMsg: " + getErrorMsg(code));
                }
            }
        };

        try {
            // If the app declares no meta-data, metaData is null and getString throws; the catch
            // below handles that. A missing key alone yields a null key or secret passed on to
            // register.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            String appKey = bundle.getString("PUSH_OPPO_APP_KEY");
            String appSecret = bundle.getString("PUSH_OPPO_APP_SECRET");
            com.coloros.mcssdk.PushManager.getInstance().register(context, appKey, appSecret, callBack);
        } catch (Exception e) {
            // The stack trace is logged only in debug builds, but every failure is reported
            // through reportError.
            if (PushManager.getInstance().isDebug()) {
                Log.e("push", "Oppo push init fail", e);
            }
            PushManager.getInstance().pushLogger.reportError();
        }
    }

    /**
     * Codes not listed, such as 99, return "unknown". Code 0 only means the call itself succeeded.
     */
    public static String getErrorMsg(int statedCode) {
        switch (statedCode) {
            case 0:
                return "成功，只表明接口调用成功";
            case 13:
                return "App Call Limited 应用调用次数超限，包含调用频率超限";
            case 22:
                return "Missing Version 缺少版本参数";
            case -1:
                return "Service Currently Unavailable  服务不可用，此时请开发者稍候再试";
            case 11:
                return "Insufficient ISV Permissions 无此API调用权限，开发者权限不足";
            case 24:
                return "Unsupported Version 不支持的版本号，用户传入的版本号没有被提供";
            case 16:
                return "Invalid Signature sign校验不通过，无效签名";
            case 41:
                return "Invalid Arguments 参数错误，一般是用户传入参数非法引起的，请仔细检查入参格式、范围是否一一对应";
            case 18:
                return "Missing Timestamp 缺少时间戳参数";
            case 14:
                return "Invalid App Key 无效的AppKey参数";
            case 25:
                return "Invalid encoding 编码错误，一般是用户做http请求的时候没有用UTF-8编码请求造成";
            case 19:
                return "Invalid Timestamp 非法的时间戳参数";
            case 12:
                return "Http Action Not Allowed HTTP 方法不正确";
            case 21:
                return "Missing Method 缺少方法名参数";
            case 23:
                return "Invalid Version 非法的版本参数，用户传入的版本号格式错误，必需为数字格式";
            case 17:
                return "Missing Signature 缺少签名参数";
            case 40:
                return "Missing Required Arguments 缺少必选参数 ，API文档中设置为必选的参数是必传的，请仔细核对文档";
            case 15:
                return "Missing App Key 缺少AppKey参数";
            case 26:
                return "IP Black List IP黑名单";
            case 20:
                return "Invalid Method 不存在的方法名";
            default:
                return "unknown";
        }
    }
}
