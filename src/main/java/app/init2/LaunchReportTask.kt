/*
 * Reports a "Launch" analytics event whenever an activity is created while none is alive. It is
 * tagged "cold" for the first report by this task instance and "hot" after. The from parameter is
 * the "from" query of the router activity's intent data, or an empty string for other activities.
 */
package app.init2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.lifecycle.init.AppInitializer
import app.log.Analytics
import app.res.ActivityCallbacksAdapter
import app.util2.ServiceLocator
import app.launch2.RouteProvider
import app.factory2.RouterActivityProvider

class LaunchReportTask : AppInitializer() {
    var firstLaunch = true
    override fun onAppCreate(application: Application) {
        application.registerActivityLifecycleCallbacks(object : ActivityCallbacksAdapter() {
            private var activityCount = 0
            private var recreating = false

            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                // a launch is reported when the first activity of the task stack is created
                if (activityCount == 0 && !recreating) {
                    val routerClass =
                        (ServiceLocator.get<RouteProvider>(RouteProvider::class.java) as RouterActivityProvider).getActivityClass()
                    val from: String?
                    if (activity!!.javaClass == routerClass) {
                        from = activity.intent?.data?.getQueryParameter("from")
                    } else from = ""
                    reportLaunch(firstLaunch,from)
                    firstLaunch = false
                }

                // Cleared on every creation, so a recreation only skips the next report. When a
                // lone activity rotates, the destroy leaves count 0 and recreating true, the new
                // instance is not reported, and the flag resets.
                recreating = false
                activityCount++
            }

            override fun onActivityDestroyed(activity: Activity?) {
                activityCount--
                recreating = activity?.isChangingConfigurations == true
            }

        })
    }


    fun reportLaunch(isFirst:Boolean,from: String?) {
        val params = mapOf(
            "from" to from
        )
        Analytics.reporter.logEvent("Launch",
            if (isFirst) "cold" else "hot", params)
    }

}
