/*
 * Log file kinds, each carrying a fixed integer in its public code field.
 */
package app.crash.log;

/**
 * <p>Log类型</p>
 */
public enum LogFileType {

    APP_DEBUG_LOG_FILE(4),
    APP_CRASH_LOG_FILE(5),
    APP_OOM_LOG_FILE(7);

    public final int code;

    LogFileType(int code) {
        this.code = code;
    }

}
