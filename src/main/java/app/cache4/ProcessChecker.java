/*
 * Decides whether the code runs in the app's main process by finding the current process name and
 * comparing it with the package name. The name comes from /proc/<pid>/cmdline or, failing that,
 * from the activity manager. A non-empty result is cached in processName and reused on later
 * calls.
 */
package app.cache4;

import app.diary.decor.AppUtils;
import app.text2.TextHelper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

public final class ProcessChecker {
    public static String processName = "";

    public static boolean isMainProcess() {
        String name = "";
        if(!TextUtils.isEmpty(processName)) {
            name = processName;
        }else{
            // cmdline separates arguments with NUL bytes. trim strips every leading and trailing
            // char up to U+0020, so a trailing NUL is removed.
            File cmdFile = new File(TextHelper.newBuilder("/proc/").append(Process.myPid()).append("/cmdline").toString());
            String cmdline = "";
            try {
                cmdline = AppUtils.readFileToString(cmdFile).trim();
            }catch(Exception e) {
                e.printStackTrace();
            }
            // Stored even when empty, so an empty result falls through to the lookup below and is
            // tried again on the next call.
            processName = cmdline;
            if(!TextUtils.isEmpty(processName)) {
                name = processName;
            }else{
                // /proc gave nothing, ask the activity manager for this pid's process name
                try {
                    Application app = AppGlobals.getApplication();
                    ActivityManager am = (ActivityManager)app.getSystemService(Context.ACTIVITY_SERVICE);
                    if(am == null) {
                        // With no activity service the name is null, which the final check counts
                        // as the main process.
                        name = null;
                    }else{
                        int pid = Process.myPid();
                        List<ActivityManager.RunningAppProcessInfo> pl = am.getRunningAppProcesses();
                        if(pl != null) {
                            for(ActivityManager.RunningAppProcessInfo p : pl) {
                                if(p.pid == pid) {
                                    name = p.processName;
                                    break;
                                }
                            }
                        }
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                }
                processName = name;
            }
        }

        // An empty or null name counts as main. For example, with package p this returns true for
        // name p and false for p:remote.
        return TextUtils.isEmpty(name) || name.equals(AppGlobals.getApplication().getPackageName());
    }
}
