/*
 * Connects a single shared HMS push client and asks it for a push token. Callers run register with
 * an Activity. It tears down any previous client, builds a new one with the push API, and starts
 * an asynchronous connect. When the connection succeeds, onConnected calls getTokenAsyn, which
 * requests the token and only logs failures, turning the result code into text through
 * getErrorMsg. The client sits in the public static sClient and is shared by all of these methods.
 * addReconnectFragment is separate: it attaches a headless fragment to an Activity at most once.
 */
package com.velbeno.gifshow.push.huawei;

import app.push.sdk.PushManager;
import app.text2.TextHelper;
import push.huawei.HuaweiResolveFragment;
import com.google.gson.Gson;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.util.Log;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

public final class HuaweiPushManager {
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    /**
     * Fragment tag that addReconnectFragment uses both to look up an existing instance and to add
     * a new one, which is what keeps a single copy per FragmentManager.
     */
    public static final String TAG_RECONNECT_FRAFMENT = "tag_huawei_push_reconnect";


    public static final int REQUEST_HMS_RESOLVE_ERROR = 579;

    /**
     * Shared by every method here. It is null until register runs and is replaced on each
     * register; unregister disconnects it but does not set it to null.
     */
    public static HuaweiApiClient sClient;

    /**
     * Adds a HuaweiResolveFragment with no view under the reconnect tag, unless one is already
     * found, so repeated calls leave one fragment.
     */
    public static void addReconnectFragment(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        Fragment existingFragment = fm.findFragmentByTag(TAG_RECONNECT_FRAFMENT);
        if (existingFragment != null) {
            return;
        }
        HuaweiResolveFragment fragment = new HuaweiResolveFragment();
        // commitAllowingStateLoss lets the add go through even after the Activity has saved its
        // state, where a plain commit would throw.
        fm.beginTransaction().add(fragment, TAG_RECONNECT_FRAFMENT).commitAllowingStateLoss();
        // Runs the transaction now, so a second call made right after this one finds the fragment
        // by tag instead of adding a duplicate.
        fm.executePendingTransactions();
    }

    /**
     * Precondition: register must have run, because sClient is dereferenced with no null check.
     */
    public static void getTokenAsyn() {
        if (!sClient.isConnected()) {
            if (PushManager.Holder.instance.isDebug()) {
                Log.i("push", "huawei push 获取token失败，原因：HuaweiApiClient未连接");
            }
            // Starts a connect and gives up on this attempt. If the connect succeeds, the
            // onConnected callback from register calls this method again and the token is
            // requested then.
            sClient.connect();
            return;
        }

        if (PushManager.Holder.instance.isDebug()) {
            Log.i("push", "huawei push 异步接口获取push token");
        }
        PendingResult<TokenResult> pendingResult = HuaweiPush.HuaweiPushApi.getToken(sClient);
        // The callback only reports errors and never reads a token value; tokens are registered in
        // the receiver's onToken.
        pendingResult.setResultCallback(result -> {
            // Unlike the other logs here, this one is written whether or not debug mode is on.
            Log.i("push", TextHelper.newBuilder("huawei push setResultCallback: ").append(new Gson().toJson(result)).toString());
            // Stays -1 when the result or its token response is null. getErrorMsg has no case for
            // -1, so that path logs "unknown".
            int errorCode = -1;
            if (result != null && result.getTokenRes() != null) {
                errorCode = result.getTokenRes().getRetCode();
            }
            if (errorCode == 0) {
                return;
            }
            String errorMsg = getErrorMsg(errorCode);
            Log.e("push", TextHelper.newBuilderWithInt("huawei push setResultCallback: errorCode: ", errorCode, "errorMsg: ").append(errorMsg).toString());
        });
    }

    /**
     * Usually the entry point. Calling it again first disconnects the old client, so only the
     * newest client is connected and held in sClient.
     */
    public static void register(Activity activity) {
        unregister();
        sClient = new HuaweiApiClient.Builder(activity)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(
                        new HuaweiApiClient.ConnectionCallbacks() {
                            @Override
                            public void onConnected() {
                                if (PushManager.Holder.instance.isDebug()) {
                                    Log.i("push", "huawei push onConnected");
                                }
                                // Token request on every successful connect, including a connect
                                // triggered from getTokenAsyn when the client was disconnected.
                                getTokenAsyn();
                            }

                            @Override
                            public void onConnectionSuspended(int cause) {
                                if (PushManager.Holder.instance.isDebug()) {
                                    Log.i("push", "huawei push onConnectionSuspended: " + cause);
                                }
                            }
                        })
                .addOnConnectionFailedListener(result -> {
                    if (PushManager.Holder.instance.isDebug()) {
                        Log.e("push", TextHelper.newBuilder("huawei push onConnectionFailed: ").append(result.getErrorCode()).toString());
                    }
                    PushManager.Holder.instance.pushLogger.logConnectionFailure();
                })
                .build();
        // Asynchronous; the result arrives later through the callbacks above.
        sClient.connect();
    }

    /**
     * Safe to call before any register because of the null check. The client stays in sClient, so
     * a later getTokenAsyn sees it disconnected and calls connect again.
     */
    public static void unregister() {
        if (sClient != null) {
            sClient.disconnect();
        }
    }

    /**
     * Maps an HMS result code to a Chinese description. Any code without a case returns "unknown";
     * for example, getErrorMsg(-1) returns "unknown" and getErrorMsg(0) returns the success text.
     */
    public static String getErrorMsg(int errorCode) {
        String errorMsg = "unknown";
        switch (errorCode) {
            case 0: {
                errorMsg = "成功";
                break;
            }
            case 1: {
                errorMsg = "设备上未安装华为移动服务";
                break;
            }
            case 2: {
                errorMsg = "设备上安装的华为移动服务需要升级";
                break;
            }
            case 3: {
                errorMsg = "设备上的华为移动服务已经不可用 说明华为移动服务被禁用了，请到设备系统设置中启用。";
                break;
            }
            case -1000: {
                errorMsg = "没有成功调用HMSAgent的init方法, 在application的onCreate方法里面初始化HMSagent，详细内容请参见“客户端开发指南 > 3.1 调用init接口”。";
                break;
            }
            case -1001: {
                errorMsg = "接口调用过程中需要使用activity提示用户，但是没有获取到activity";
                break;
            }
            // -1002 and -1003 both give the same "HMSSDK returned an exception" text.
            case -1002: {
                errorMsg = "HMSSDK返回异常";
                break;
            }
            case -1003: {
                errorMsg = "HMSSDK返回异常";
                break;
            }
            case -1004: {
                errorMsg = "Activity拉起异常, 检查activity是否注册。";
                break;
            }
            case -1005: {
                errorMsg = "onActivityResult非OK，可能是用户取消了调用";
                break;
            }
            case -1006: {
                errorMsg = "重复调用接口";
                break;
            }
            case -1007: {
                errorMsg = "HMS连接超时";
                break;
            }
            case 8: {
                errorMsg = "发生内部错误 内部接口出现异常，请联系华为方支持人员。";
                break;
            }
            case 9: {
                errorMsg = "设备上安装的华为移动服务不是真实的 设备上安装的华为移动服务应用有伪造嫌疑，请确认华为移动服务应用来源是否正确。";
                break;
            }
            case 10: {
                errorMsg = "aidl连接成功但是获取不到aidl句柄，一般是开发配置错误导致";
                break;
            }
            case 13: {
                errorMsg = "取消 华为移动服务版本过低时，弹出升级对话框，此时用户取消了升级。";
                break;
            }
            case 14: {
                errorMsg = "超时 华为移动服务版本过低时，弹出升级引导，在下载升级包时超时了。";
                break;
            }
            case 21: {
                errorMsg = "设备因太老而不支持 设备版本太低，HMS支持的android最低版本为Android4.0.3。";
                break;
            }
            case 6: {
                errorMsg = "aidl绑定失败";
                break;
            }
            // below are for interface errorCode
            case 907135000: {
                errorMsg = "传入的参数错误 请检查相关的配置信息是否正确。比如：manifest文件中的appid；是否使用证书签名等。";
                break;
            }
            case 907135001: {
                errorMsg = "内部错误，表示内部出现异常且无法恢复 内部接口出现异常，请联系华为方支持人员。";
                break;
            }
            case 907135002: {
                errorMsg = "服务不存在，调用的接口不存在 请检查构建HUAWEIApiClient时设置的API是否正确。";
                break;
            }
            case 907135003: {
                errorMsg = "ApiClient对象无效";
                break;
            }
            case 907135004: {
                errorMsg = "调用AIDL超时 此错误码只出现在开发者直接调用await接口时，请尝试将超时时间参数加大。如果觉得已经影响业务，请联系华为方支持人员。";
                break;
            }
            case 907135005: {
                errorMsg = "当前区域不支持此业务 区域不支持此业务。";
                break;
            }
            case 907135006: {
                errorMsg = "AIDL连接session无效 如果觉得已经影响业务，请联系华为方支持人员。";
                break;
            }

            // below are for auth errorCode
            case 6002: {
                errorMsg = "应用的鉴权信息不存在";
                break;
            }
            case 6003: {
                // Multi-line text. The embedded \n separates the numbered steps in the log output.
                errorMsg = "证书指纹校验：证书指纹错误 \n" +
                        "1、检查是否在华为开发者联盟上配置了正确的证书指纹。登录开发者联盟，点击“会员中心”，在“我的产品”点击需要检查证书指纹应用的服务，在“产品服务列表”界面检查“SHA256证书指纹”配置的信息是否和获取的指纹证书一致，如果不一致请修改，修改后请清理华为移动服务缓存。 \n" +
                        "2、如果检查都正确，请联系华为方支持人员。";
                break;
            }
            case 6004: {
                errorMsg = "接口鉴权：权限不存在，未在联盟上申请 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
                break;
            }
            case 6005: {
                errorMsg = "接口鉴权：未授权 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
                break;
            }
            case 6006: {
                errorMsg = "接口鉴权：授权过期";
                break;
            }
            // below are for gateway errorCode
            case 907135700: {
                errorMsg = "调用网关查询应用scope失败 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
                break;
            }
            case 907135701: {
                errorMsg = "OpenGW没有配置scope 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
                break;
            }
            case 907135702: {
                errorMsg = "OpenGW没有配置指纹证书 " +
                        "1、请检查手机网络是否可以正常访问互联网。 \n" +
                        "2、检查是否在华为开发者联盟上配置了正确的证书指纹。登录开发者联盟，点击“会员中心”，在“我的产品”点击需要检查证书指纹应用的服务，在“产品服务列表”界面检查“SHA256证书指纹” 配置的信息是否和获取的指纹证书一致，如果不一致请修改。\n" +
                        "3、如果检查都正确，请联系华为方支持人员。";
                break;
            }
            case 907135703: {
                errorMsg = "OpenGW没有配置Permission 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
                break;
            }
        }
        return errorMsg;
    }
}
