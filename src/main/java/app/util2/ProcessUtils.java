/*
 * Finds and caches facts about the current process in volatile static fields: its name, whether it
 * is the app's main process, and a debug flag. getProcessName tries ActivityManager first and
 * falls back to /proc/self/cmdline. isMainProcess compares that name with the package name. A
 * non-empty name and any computed Boolean are reused on later calls.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.res.MvBuildConfig;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessUtils {

    public volatile static String processName;
    public volatile static Boolean isMainProcess;
    public volatile static Boolean debuggable;

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) return processName;
        // The do/while(false) lets the null checks break straight to the fallback below.
        do {
            try {
                int pid = android.os.Process.myPid();
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am == null) break;
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
                if (runningAppProcesses == null) break;
                for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
                    if (process.pid == pid) {
                        processName = process.processName;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
        if (TextUtils.isEmpty(processName)) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline")))) {
                StringBuilder processName = new StringBuilder();
                int c;
                // cmdline holds NUL-separated arguments, so reading stops at the first 0 char or
                // at end of stream (-1), leaving only the process name.
                while ((c = reader.read()) > 0) {
                    processName.append((char) c);
                }
                // Qualified because the local StringBuilder shadows the static field.
                ProcessUtils.processName = processName.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // May be null or empty if both lookups fail; neither result counts as cached, so the next
        // call retries.
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        if (isMainProcess == null) {
            String processName = getProcessName(context);
            // Android names an app's main process after its package, so equality marks it; an
            // empty name gives false, and that false is cached.
            isMainProcess = !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
        }
        return isMainProcess;
    }

    public static boolean isSdkAtLeast(int sdk) {
        if (Build.VERSION.SDK_INT >= sdk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This method only ever sets debuggable to false, so the result follows MvBuildConfig.DEBUG
     * unless another class sets the field.
     */
    public static boolean isDebuggable() {
        if (debuggable == null) {
            debuggable = Boolean.valueOf(false);

        }
        return debuggable.booleanValue() || MvBuildConfig.DEBUG;
    }

}
