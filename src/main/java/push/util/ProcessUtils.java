/*
 * Static process and resource helpers. getProcessName looks up the current process name once and
 * caches it in processName; isMainProcess and isPushProcess compare that name with the package
 * name. getDrawableId caches resource lookups by name, and isTargetSdkAtLeast compares the app's
 * target SDK with a required level.
 */
package push.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessUtils {

    /**
     * Set only by a successful getProcessName lookup and reused afterwards.
     */
    public static String processName;
    /**
     * The drawable id cache map.
     */
    public static final Map<String, Integer> drawableIdCache = new HashMap<>();

    @SuppressWarnings("WeakerAccess")
    public static Application getApplication(Context context) {
        // Returns null for a null context. Otherwise it follows getApplicationContext until an
        // Application instance is reached.
        Context ctx = context;
        while (ctx != null && !(ctx instanceof Application)) {
            ctx = ctx.getApplicationContext();
        }
        return (Application) ctx;
    }

    @SuppressWarnings("WeakerAccess")
    public static String getProcessName(Context context) {
        // A failed lookup leaves the cache empty, so the next call queries ActivityManager again.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int pid = Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                if (runningProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
                        if (info.pid == pid) {
                            processName = info.processName;
                            return processName;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when no running process matches this pid or the lookup throws, which makes both
        // process checks return false.
        return null;
    }

    public static boolean isMainProcess(Context context) {
        String currentProcessName = getProcessName(context);
        return !TextUtils.isEmpty(currentProcessName) && currentProcessName.equals(context.getPackageName());
    }

    public static boolean isPushProcess(Context context) {
        String processName = getProcessName(context);
        // The push process name is the package name plus ":pushservice", for example
        // "pkg:pushservice" for package "pkg".
        return !TextUtils.isEmpty(processName)
                && processName.equals(context.getPackageName() + ":pushservice");
    }

    @SuppressWarnings("WeakerAccess")
    public static int getDrawableId(Context context, String name) {
        Integer id = drawableIdCache.get(name);
        if (id != null && id != 0) {
            return id;
        }
        id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // Drawable resources are tried first, then mipmap; 0 means neither resource exists.
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        drawableIdCache.put(name, id);
        return id;
    }

    /**
     * 判断targetSDK 版本是否大于等于指定版本
     */
    public static boolean isTargetSdkAtLeast(Context context, int version) {
        if (context != null) {
            // Stays 0 when the lookup fails, so any check for a positive version returns false.
            int targetSdkVersion = 0;
            try {
                ApplicationInfo appInfo = context.getApplicationInfo();
                if (appInfo != null) {
                    targetSdkVersion = appInfo.targetSdkVersion;
                } else {
                    appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                    if (appInfo != null) {
                        targetSdkVersion = appInfo.targetSdkVersion;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return targetSdkVersion >= version;
        }
        // Without a context the target SDK counts as 0
        return 0 >= version;
    }
}
