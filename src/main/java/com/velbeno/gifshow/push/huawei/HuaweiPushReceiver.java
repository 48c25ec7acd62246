/*
 * Receives HMS push callbacks and passes each payload to the app's shared push pipeline under the
 * HUAWEI channel. onEvent handles notification clicks: it cancels the clicked notification,
 * flattens the "pushMsg" extra into one JSON object, and processes it. onPushMsg decodes
 * pass-through bytes the same way, and onToken hands new tokens to PushManager. All parsing and
 * processing errors are caught and sent to pushLogger.handleError instead of being thrown back to
 * HMS.
 */
package com.velbeno.gifshow.push.huawei;

import app.push.core.PushUtils;
import app.push.sdk.PushChannel;
import app.push.sdk.PushManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.velbeno.gifshow.push.model.PushMessageData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 华为推送收到透传推送
 */
public class HuaweiPushReceiver extends PushReceiver {
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A notify id of 0 means the extra is absent, so no notification is cancelled.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        // This part runs for every event, not just clicks. A missing "pushMsg" makes Gson return
        // null, which ends in the early return.
        try {
            String content = extras.getString("pushMsg");
            final List<HashMap<String, String>> list = new Gson().fromJson(content, new TypeToken<List<HashMap<String, String>>>() {
            }.getType());
            if (list == null || list.isEmpty()) {
                return;
            }

            JsonObject json = new JsonObject();
            // Merges all the maps into one flat object. addProperty replaces an existing key, so
            // the last value wins: [{"a":"1"},{"a":"2","b":"3"}] becomes {"a":"2","b":"3"}.
            for (HashMap<String, String> item : list) {
                Set<Map.Entry<String, String>> entrySet = item.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    json.addProperty(entry.getKey(), entry.getValue());
                }
            }
            PushMessageData data = PushManager.Holder.instance.parsePushMessage(json.toString());
            // Passes a fixed true as the last argument, whereas onPushMsg uses the message's own
            // mPayloadToPushChannel flag.
            PushUtils.processPushMessage(context, data, PushChannel.HUAWEI, true);
            if (PushManager.Holder.instance.isDebug()) {
                Log.i("push", "huawei push click: " + content);
            }
        } catch (Exception e) {
            PushManager.Holder.instance.pushLogger.handleError(e);
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] content, Bundle extras) {
        try {
            // The bytes are decoded as UTF-8 before parsing. A null PushMessageData fails at
            // mPayloadToPushChannel and is caught below.
            String cotentString = new String(content, "UTF-8");
            PushMessageData data = PushManager.Holder.instance.parsePushMessage(cotentString);
            PushUtils.processPushMessage(context, data, PushChannel.HUAWEI, data.mPayloadToPushChannel);
            if (PushManager.Holder.instance.isDebug()) {
                Log.i("push", "huawei push content: " + cotentString);
            }
        } catch (Exception e) {
            PushManager.Holder.instance.pushLogger.handleError(e);
        }

        // Returns false on every path, whether processing succeeded or not.
        return false;
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // The token is registered before the debug log. Tokens are logged only in debug mode.
        PushManager.Holder.instance.registerToken(PushChannel.HUAWEI, token);
        if (PushManager.Holder.instance.isDebug()) {
            Log.i("push", "huawei push onToken token: " + token + "extra: " + extras);
        }
    }

    @Override
    public void onPushState(Context context, boolean b) {

    }
}
