/*
 * Turns application-wide activity callbacks into InitManager events. Every create and destroy is
 * passed on, with extra first-created and all-destroyed events when the live count leaves or
 * returns to zero. Foreground and background events fire when the started count crosses zero.
 */
package app.lifecycle.init

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleDispatcher(val initManager: InitManager) :
    Application.ActivityLifecycleCallbacks {
    var startedCount = 0
    var createdCount: Int = 0
    /**
     * Starts true, so the very first activity start dispatches foreground.
     */
    var inBackground = true

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        if (activity != null) {
            initManager.dispatchActivityCreated(activity)
        }
        if (createdCount == 0 && activity != null) {
            initManager.dispatchFirstActivityCreated(activity)
        }
        createdCount++
    }

    override fun onActivityDestroyed(activity: Activity?) {
        createdCount--
        if (activity != null) {
            initManager.dispatchActivityDestroyed(activity)
        }
        if (createdCount == 0) {
            initManager.dispatchAllActivityDestroyed()
        }
    }

    override fun onActivityStarted(activity: Activity?) {
        ++startedCount
        if (inBackground) {
            inBackground = false
            initManager.dispatchForeground()
        }
    }

    override fun onActivityStopped(activity: Activity?) {
        --startedCount
        // The flag makes background fire once per transition; when A stops after B has started,
        // the count is still 1 and nothing is sent.
        if (startedCount <= 0) {
            if (!inBackground) {
                inBackground = true
                initManager.dispatchBackground()
            }
        }
    }

    override fun onActivityResumed(activity: Activity?) {
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {

    }
}
