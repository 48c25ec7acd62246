/*
 * Watches for the home activity class, taken from the HomeNavigatorImpl in ServiceLocator.
 * Creating a home activity posts ShowHomeRunnable to the main-thread handler after 3000 ms, and
 * destroying one removes any pending post. The cold-start notice therefore appears only if home
 * survives that delay, and it is then shown on whatever activity is on top.
 */
package app.init2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.cache2.ColdStartNotifyHelper
import app.cache4.MainThreadPoster
import app.home.HomeNavigator
import app.home.HomeNavigatorImpl
import app.lifecycle.init.AppInitializer
import app.res.ActivityCallbacksAdapter
import app.res.AppContext
import app.util2.ServiceLocator

class HomeActivityWatcherTask : AppInitializer() {
    lateinit var homeClass:Class<out Activity>
    /**
     * One shared instance, so removeCallbacks matches exactly the Runnable that was posted.
     */
    val showHomeRunnable: Runnable = ShowHomeRunnable

    override fun onAppCreate(application: Application) {
        homeClass = (ServiceLocator.get<HomeNavigator>(HomeNavigator::class.java) as HomeNavigatorImpl).homeActivityClass
        application.registerActivityLifecycleCallbacks(object : ActivityCallbacksAdapter() {
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                val activityClass = activity?.javaClass
                // Exact class match; subclasses of the home class do not trigger the post.
                if (activityClass == homeClass) {
                    // show the notice once the home screen has been up for a few seconds
                    MainThreadPoster.handler.postDelayed(showHomeRunnable, 3000L);
                }
            }
            override fun onActivityDestroyed(activity: Activity?) {
                val activityClass = activity?.javaClass
                if (activityClass == homeClass) {
                    MainThreadPoster.handler.removeCallbacks(showHomeRunnable)
                }
            }
        })
    }

    private object ShowHomeRunnable: Runnable {
        override fun run() {
            val topActivity = AppContext.topActivity()
            topActivity?.also { ColdStartNotifyHelper.showColdStartNotify(it as FragmentActivity) }
        }
    }
}
