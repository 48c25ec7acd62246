/*
 * Connects the Xiaomi push receiver to the shared push pipeline. Register results become XIAOMI
 * tokens. Notification clicks are processed as clicked pushes, and pass-through messages as not
 * clicked. Arrival and command-result callbacks are ignored. The first register result an instance
 * sees is delayed on the main handler, and later ones are handled at once.
 */
package com.velbeno.gifshow.push.xiaomi;

import app.push.sdk.PushChannel;
import app.push.sdk.PushManager;
import push.util.ThreadUtils;
import app.push.core.PushUtils;
import com.velbeno.gifshow.push.model.PushMessageData;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import android.content.Context;

import java.util.List;

public class XiaomiPushReceiver extends PushMessageReceiver {

    /**
     * Per instance; only the first register result of this receiver object takes the delayed path.
     */
    public boolean mIsFirstMessage = true;

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandResult) {
        if (mIsFirstMessage) {
            Runnable msgRunnable = new Runnable() {
                @Override
                public void run() {
                    XiaomiPushReceiver.this.onMessageReceived(commandResult);
                }
            };
            // 5 * 1000 gives a 5000 ms delay, and runSafely wraps the call.
            ThreadUtils.MAIN_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThreadUtils.runSafely(msgRunnable);
                }
            }, 5 * 1000);

            // The flag clears right after posting, so a second result within those five seconds is
            // handled at once, possibly before the delayed first one.
            mIsFirstMessage = false;
        } else {
            onMessageReceived(commandResult);
        }
    }

    /**
     * Only "register" commands count. The token is the first argument, or null when there is none,
     * and is registered only when the result code is 0.
     */
    public void onMessageReceived(MiPushCommandMessage commandResult) {
        String command = commandResult.getCommand();
        List<String> arguments = commandResult.getCommandArguments();
        String regId = null;
        if ("register".equals(command)) {
            if (null != arguments && arguments.size() > 0) {
                regId = arguments.get(0);
            }
            if (commandResult.getResultCode() == 0) {
                PushManager.getInstance().registerToken(PushChannel.XIAOMI, regId);
            }
        }
    }


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        try {
            PushMessageData pushData = PushManager.getInstance().parsePushMessage(message.getContent());
            PushUtils.processPushMessage(context, pushData, PushChannel.XIAOMI, true);
        } catch (Exception e) {
            PushManager.getInstance().pushLogger.handleError(e);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        //不处理
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandResult) {
        //不处理
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        try {
            PushMessageData pushParams = PushManager.getInstance().parsePushMessage(message.getContent());
            // false marks a pass-through message as not clicked, unlike the click handler above.
            PushUtils.processPushMessage(context, pushParams, PushChannel.XIAOMI, false);
        } catch (Exception e) {
            PushManager.getInstance().pushLogger.handleError(e);
        }
    }
}
