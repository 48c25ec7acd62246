package com.velbeno.gifshow.push.vivo;

import app.push.sdk.PushChannel;
import app.push.sdk.PushManager;
import app.push.core.PushUtils;
import com.velbeno.gifshow.push.model.PushMessageData;

import a.z.a.o.b;

import android.content.Context;
import android.util.Log;

/**
 * Handles vivo notification clicks by parsing msg.i and processing it as a clicked VIVO push.
 */
public class VivoPushReceiver extends b {
    @Override
    public void a(Context context, a.z.a.j.b msg) {
        if (PushManager.get().isDebug()) {
            Log.i("push", "receive vivo msg on click " + msg.c);
        }

        // Parse and processing failures go to the push logger instead of escaping the callback.
        try {
            PushMessageData pushParams = PushManager.get().parsePushMessage(msg.i);
            PushUtils.processPushMessage(context, pushParams, PushChannel.VIVO, true);
        } catch (Exception e) {
            PushManager.get().getPushLogger().handleError(e);
        }
    }

    @Override
    public void a(Context context, String msg) {

    }
}
