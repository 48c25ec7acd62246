package bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the crash report service's start (Bugly): it reports to the vendor's servers, and
 * after a crash it reports it ends the process, which on this host is the JVM of every test. The
 * app's own crash handler (CrashCore) still takes each crash; the service's monitor is not started.
 */
@Implements(CrashReport.class)
public class CrashReportShadow {

    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean debug,
            CrashReport.UserStrategy strategy) {
    }
}
