/*
 * Stand-in for the perf SDK's reflection mirror of android.app.ActivityThread.
 */
package kuaishou.perf.util.reflect.app;

import android.os.Handler;

import kuaishou.perf.util.reflect.RefField;
import kuaishou.perf.util.reflect.RefStaticMethod;

public class ActivityThread {
    public static final RefStaticMethod currentActivityThread =
            new RefStaticMethod("android.app.ActivityThread", "currentActivityThread");
    public static final RefField<Handler> mH = new RefField<>("android.app.ActivityThread", "mH");
}
