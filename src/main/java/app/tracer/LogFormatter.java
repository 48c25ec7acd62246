package app.tracer;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p>日志格式</p>
 * Implemented by per-tag settings such as TagConfig; format builds one line of a log file.
 */
public interface LogFormatter {

    /**
     * For example "I 2020-01-02 03:04:05.006 [main:1] tag: message", then the stack trace of tr.
     */
    static String format(int level, String thread, long timeInMillis, long threadId, String tag,
                         String msg, Throwable tr) {
        String levelName;
        switch (level) {
            case 1: levelName = "V"; break;
            case 2: levelName = "D"; break;
            case 4: levelName = "I"; break;
            case 8: levelName = "W"; break;
            case 16: levelName = "E"; break;
            case 32: levelName = "A"; break;
            default: levelName = "-"; break;
        }
        StringBuilder line = new StringBuilder()
                .append(levelName).append(' ')
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeInMillis)))
                .append(" [").append(thread).append(':').append(threadId).append("] ")
                .append(tag).append(": ").append(msg).append('\n');
        if (tr != null) {
            line.append(Log.getStackTraceString(tr)).append('\n');
        }
        return line.toString();
    }
}
