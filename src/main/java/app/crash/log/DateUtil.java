/*
 * Formats epoch milliseconds as local date-time text with one shared formatter, returning
 * "unknown" for zero or negative times.
 */
package app.crash.log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String formatTime(long time) {
        if (time <= 0) return "unknown";
        return dateFormat.format(new Date(time));
    }
}
