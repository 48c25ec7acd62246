package app.crash.report;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.util2.Logger;
import app.util2.ProcessUtils;

import com.kwai.breakpad.message.ExceptionMessage;

import java.io.File;

/**
 * Helpers for a crash's message and side files.
 */
public class CrashFileUtils {

    /**
     * Fills the crash's stack trace, type, thread, process, time and app version code. The version
     * code stays "Unknown" when the package cannot be read.
     */
    public static void fillMessage(Throwable e, ExceptionMessage message, Context context) {
        message.mCrashDetail = Logger.getStackTraceString(e);
        message.mExceptionType = e.getClass().getName();
        message.mThreadName = Thread.currentThread().getName();
        message.mProcessName = ProcessUtils.getProcessName(context);
        message.mCurrentTimeStamp = System.currentTimeMillis();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            message.mVersionCode = String.valueOf(info.versionCode);
        } catch (Exception ignored) {
        }
    }

    /**
     * An empty log file is deleted, so only a log with content goes into the zip.
     */
    public static void prepareLogFile(File logFile) {
        if (logFile.exists() && logFile.length() == 0) {
            logFile.delete();
        }
    }
}
