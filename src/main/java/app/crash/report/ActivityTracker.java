/*
 * Lifecycle callbacks feed one shared tracker: resume sets the current activity, start and stop
 * count visible activities to decide background state, and every event appends a timestamped line
 * to a bounded log.
 */
package app.crash.report;

import android.app.Activity;
import android.os.Bundle;

import app.res.ActivityCallbacksAdapter;

import com.google.common.collect.EvictingQueue;

import java.lang.ref.WeakReference;

/**
 * Follows the activities for crash reports: the current one, whether the app is in the
 * background, and the last lifecycle events, one line each.
 */
public class ActivityTracker extends ActivityCallbacksAdapter {

    /**
     * Keeps only the 20 newest lines; adding a 21st evicts the oldest.
     */
    public final EvictingQueue<String> lifeCycleLogs = EvictingQueue.create(20);
    /**
     * True until the first activity starts, so a crash before that reads as background.
     */
    public boolean inBackground = true;
    /**
     * A weak reference, so the tracker does not keep a finished activity in memory.
     */
    private WeakReference<Activity> currentActivity;
    private int startedCount;

    public static class Holder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();
    }

    public static ActivityTracker getInstance() {
        return Holder.INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    private synchronized void record(Activity activity, String event) {
        lifeCycleLogs.add(System.currentTimeMillis() + " " + activity.getLocalClassName() + " " + event + "\n");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        record(activity, "onCreate");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        inBackground = false;
        record(activity, "onStart");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        record(activity, "onResume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record(activity, "onPause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // Example: A starts (1), B starts (2), A stops (1), still foreground; B stops (0),
        // background.
        inBackground = startedCount <= 0;
        record(activity, "onStop");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is still the current one, so destroying an older
        // activity after a newer one resumed keeps the newer one.
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
        record(activity, "onDestroy");
    }
}
