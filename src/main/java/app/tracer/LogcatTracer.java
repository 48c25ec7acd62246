/*
 * Prints log lines to Android logcat under one fixed tag, with the per-call tag in brackets before
 * the message, e.g. tag net and message timeout give [net]timeout. Levels 4 and 8 map to info and
 * warn, 16 and 32 to error, and any unlisted value prints nothing.
 */
package app.tracer;

import android.text.TextUtils;
import android.util.Log;

import app.text2.TextHelper;

/**
 * <p>logcat</p>
 */
public final class LogcatTracer extends Tracer {

    public String tag = "LogcatTracer";

    public LogcatTracer(int levelMask, boolean enabled, String tag) {
        // The superclass first gets mask 63 and enabled true, which the arguments then replace; a
        // null tag keeps the default LogcatTracer.
        super(63, true, LogSink.DEFAULT);
        this.levelMask = levelMask;
        this.enabled = enabled;
        if (tag != null) this.tag = tag;
    }

    @Override
    public void log(int level, String thread, long threadId, long token, String tag, String message, Throwable error) {
        String tagStr = TextUtils.isEmpty(tag) ? "" : TextHelper.concat3Strings("[", tag, "]");
        switch (level) {
            case 1:
            case 2:
                // 级别1和2不输出到logcat
                String text = tagStr + message;
                break;
            case 4:
                Log.i(this.tag, tagStr + message, error);
                break;
            case 8:
                Log.w(this.tag, tagStr + message, error);
                break;
            case 16:
            case 32:
                Log.e(this.tag, tagStr + message, error);
                break;
            default:
                break;
        }
    }
}
