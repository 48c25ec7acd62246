/*
 * Bridges the vivo push SDK's receiver callbacks to the shared push pipeline. Only notification
 * clicks do any work; register-id delivery is left empty.
 */
package com.velbeno.gifshow.push.vivo;

import app.push.sdk.PushChannel;
import app.push.sdk.PushManager;
import app.push.core.PushUtils;
import com.velbeno.gifshow.push.model.PushMessageData;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import android.content.Context;
import android.util.Log;

/**
 * Handles vivo notification clicks by parsing the skip content and processing it as a clicked VIVO push.
 */
public class VivoPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // Logs the message id only in debug builds.
        if (PushManager.getInstance().isDebug()) {
            Log.i("push", "receive vivo msg on click " + msg.getMsgId());
        }

        // Errors from parsing or processing go to pushLogger instead of out of the SDK callback.
        try {
            PushMessageData pushParams = PushManager.getInstance().parsePushMessage(msg.getSkipContent());
            PushUtils.processPushMessage(context, pushParams, PushChannel.VIVO, true);
        } catch (Exception e) {
            PushManager.getInstance().pushLogger.handleError(e);
        }
    }

    /**
     * Empty, so no vivo token is ever registered through this receiver.
     */
    @Override
    public void onReceiveRegId(Context context, String msg) {

    }
}
