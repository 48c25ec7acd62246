/*
 * Formats a caught exception and its stack frames into text and hands it, keyed by a tag, to the
 * static uploader as an event. The single instance comes from a holder class that is initialized
 * on first use, and each construction assigns an EmptyCrashCallback to that static uploader, so
 * reports reach that callback's logEvent.
 */
package app.crash.log;

import app.crash.report.ExceptionUploader;
import app.crash2.CrashCore;

/**
 * <p>收集避免崩溃的信息</p>
 */
public class ApmLogger {

    public StringBuffer sb = new StringBuffer();

    public static ExceptionUploader uploader;

    public ApmLogger(EmptyCrashCallback emptyCrashCallback) {
        uploader = new EmptyCrashCallback(this);
    }

    public static class InstanceHolder {
        public static final ApmLogger INSTANCE = new ApmLogger(null);
    }

    public static ApmLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void logException(Exception e) {
        logExceptionWithTag("apm_logger", e);
    }

    public void logExceptionWithTag(String tag, Exception e) {
        if (e == null || sb == null) {
            return;
        }
        // sb is cleared before each exception, so each report sends only e.
        sb.setLength(0);
        sb.append(e.toString()).append("\n");
        for (StackTraceElement element : e.getStackTrace()) {
            // Each frame goes on its own tab-indented line below the exception's toString line.
            sb.append("\t").append(element.toString()).append("\n");
        }
        report(tag, sb.toString());
    }

    public void report(String key, String value) {
        String logInfo = "key:" + key + " value:" + value;
        ((CrashCore.CrashUploader) uploader).logEvent(key, value);
    }
}
