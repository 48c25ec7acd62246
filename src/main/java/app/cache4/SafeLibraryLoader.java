package app.cache4;

import com.tencent.bugly.crashreport.BuglyLog;

public final class SafeLibraryLoader {
    public static a.k.a.i loader;

    static {
        loader = new a.k.a.d();
        loader.e = true;
        loader.f = msg -> {
            AppGlobals.Callback callback = AppGlobals.hostCallback;
            // Messages go to BuglyLog only when setApplication(app, callback) supplied a non-null
            // callback.
            if(callback != null) {
                BuglyLog.i("SafelyLibraryLoader", msg);
            }
        };
    }

    public static void loadLibrary(String lib) {
        loader.a(AppGlobals.getApplication(), lib, null, null);
    }
}
