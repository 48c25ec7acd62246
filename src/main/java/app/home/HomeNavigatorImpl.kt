/*
 * Implements HomeNavigator around HomeActivity alone: the type check, the launch intent and the
 * exposed activity class all refer to that one activity.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.kwai.mv.home.HomeActivity

class HomeNavigatorImpl : HomeNavigator {
    fun isHomeActivity(activity: Activity): Boolean {
        return activity is HomeActivity
    }

    fun createIntent(context: Context): Intent {
        return Intent(context, HomeActivity::class.java)
    }

    val homeActivityClass: Class<out Activity>
        get() = HomeActivity::class.java
}
