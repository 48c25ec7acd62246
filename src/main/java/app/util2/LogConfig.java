/*
 * Process-wide mutable log settings; unset fields keep the Java defaults false, 0 and null.
 */
package app.util2;

import android.content.Context;

public class LogConfig {
    public static boolean enabled;
    public static int logMaxLength;
    public static Context context;
}
