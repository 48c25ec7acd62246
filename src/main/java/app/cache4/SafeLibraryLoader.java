/*
 * Loads native libraries through one shared ReLinker instance created when the class loads. Its
 * log lines go to BuglyLog only while AppGlobals holds a host callback.
 */
package app.cache4;

import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;
import com.tencent.bugly.crashreport.BuglyLog;

public final class SafeLibraryLoader {
    public static ReLinkerInstance loader;

    static {
        loader = ReLinker.recursively();
        loader.log(msg -> {
            AppGlobals.Callback callback = AppGlobals.hostCallback;
            if(callback != null) {
                BuglyLog.i("SafelyLibraryLoader", msg);
            }
        });
    }

    public static void loadLibrary(String lib) {
        // Needs AppGlobals.setApplication to have run first, or getApplication throws
        // IllegalStateException.
        loader.loadLibrary(AppGlobals.getApplication(), lib, null, null);
    }
}
