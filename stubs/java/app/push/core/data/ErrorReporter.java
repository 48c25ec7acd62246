package app.push.core.data;

import android.content.Context;

import app.push.client.base.logger.Logger;

/**
 * Stand-in for the MiPush SDK's error reporter (not served): logs register and packet errors.
 */
public class ErrorReporter {
    public static void reportRegisterError(Context context, int code, String description) {
        Logger.log("register error " + code + ": " + description);
    }

    public static void notifyPacketError(Context context, String packageName, byte[] bytes, int code, String message) {
        Logger.log("packet error " + code + " for " + packageName + ": " + message);
    }
}
