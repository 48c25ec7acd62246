/*
 * Keeps the Application and the last resumed activity in static fields, filled by init and by a
 * lifecycle listener that init registers. Until init runs, every getter returns null; afterwards
 * the four Application fields and the six Application getters all give the same object. The
 * listener counts started activities so that isForeground holds while at least one is started, and
 * it tracks currentActivity, which is cleared when that activity is destroyed.
 */
package app.res;

import android.app.Activity;
import android.app.Application;

/**
 * The application, the activity on top and whether the app is in the foreground, as the rest of
 * the app reads them. CoreInitializer sets it up first thing.
 */
public final class AppContext {
    public static Application app;
    public static Application appContext;
    public static Application context;
    public static Application instance;
    public static Activity currentActivity;
    public static boolean isForeground;
    public static boolean pushEnabled;

    public static void init(Application application) {
        app = application;
        appContext = application;
        context = application;
        instance = application;
        application.registerActivityLifecycleCallbacks(new ActivityCallbacksAdapter() {
            // Counts activities between onStart and onStop; for example, start A (1), start B (2),
            // stop A (1) keeps the app in front, and stop B (0) puts it in the background.
            int started;

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
                isForeground = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Set on resume, not on start, so it is the activity the user last brought to the
                // front.
                currentActivity = activity;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
                isForeground = started > 0;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears it, so destroying an older activity behind the
                // top one keeps the reference.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static Application get() {
        return app;
    }

    public static Application getInstance() {
        return app;
    }

    public static Application getContext() {
        return app;
    }

    public static Application getApplication() {
        return app;
    }

    public static Application getApp() {
        return app;
    }

    public static Application getAppContext() {
        return app;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Activity currentActivity() {
        return currentActivity;
    }

    public static Activity topActivity() {
        return currentActivity;
    }
}
