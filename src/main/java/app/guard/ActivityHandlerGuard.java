/*
 * Prepares a Handler.Callback that passes each message to a stored Handler, swallows anything it
 * throws, then logs msg.obj through the upload manager's uploader under a fixed event key. execute
 * applies the SDK and manufacturer filter, reads ActivityThread's inner H.SCHEDULE_CRASH by
 * reflection into code, then creates the callback; getCallback returns null before that or after a
 * skip.
 */
package app.guard;

import app.crash.report.ExceptionUploader;
import app.crash.report.UploadManager;
import app.crash2.CrashCore;
import app.base.lib.util.reflect.ReflectHelper;

import android.os.Handler;

/**
 * <p>拦截ActivityThread的mH Handler消息，避免闪退</p>
 */
public class ActivityHandlerGuard extends Guard {

    /**
     * 设备原SDK mH Crash Code
     */
    public int code;
    public Handler handler;
    public Handler.Callback callback;

    public ActivityHandlerGuard(GuardBuilder builder) {
        super(builder);
    }

    public static GuardBuilder builder() {
        return new ActivityHandlerGuardBuilder();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() {
        if (shouldSkip()) return;
        try {
            Class<?> hClz = Class.forName("android.app.ActivityThread$H");
            int value = (Integer) ReflectHelper.getStaticField(hClz, "SCHEDULE_CRASH");
            // A negative constant becomes 134; if the lookup throws, code keeps its current value,
            // 0 on a new guard.
            code = value < 0 ? 134 : value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        callback = msg -> {
            try {
                if (handler != null) {
                    handler.handleMessage(msg);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            ExceptionUploader exceptionUploader = UploadManager.getInstance().getUploader();
            // msg.obj must be a String or null, because this cast sits outside the try.
            String stackTrace = (String) msg.obj;

            ((CrashCore.CrashUploader) exceptionUploader).logEvent("activity_handler_crash_msg", stackTrace);
            // Returning true tells Handler the message is fully handled, so the handler's own
            // handleMessage is not called.
            return true;
        };
    }

    public Handler.Callback getCallback() {
        return callback;
    }

    public int getCode() {
        return code;
    }

    public static final class ActivityHandlerGuardBuilder extends GuardBuilder {
        @Override
        public Guard build() {
            return new ActivityHandlerGuard(this);
        }
    }
}
