/*
 * Receives a URI intent, such as a deep link or a notification click, works out whether the home
 * screen already sits at the base of a running task, and opens the screen that handles the URI.
 * onCreate checks the running tasks first, then reports the click to PushManager, logs the URI,
 * and asks UriRouter for a handler. If no home task exists and the handler is not standalone, the
 * home intent is started beneath the target. Each path that returns normally ends in finish, so
 * this activity never stays on screen.
 */
package com.kwai.mv.router

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import app.home.HomeNavigator
import app.home.HomeNavigatorImpl
import app.log.Analytics
import app.factory2.UriRouter
import app.push.sdk.PushManager
import push.core.PushMarker
import app.util2.ServiceLocator
import androidx.appcompat.app.AppCompatActivity

class RouterActivity : AppCompatActivity() {
    /**
     * The companion object is itself the PushMarker handed to PushManager, and router simply
     * returns it.
     */
    companion object RouterProvider : PushMarker

    val router: PushMarker get() = RouterProvider

    /**
     * Every early exit goes through here: with no home task running, the home screen is started so
     * the user is not left on an empty stack.
     */
    private fun finishRouting(hasMainActivity: Boolean) {
        if (!hasMainActivity) {
            startActivity(createMainIntent())
        }
        finish()
    }

    /**
     * The ServiceLocator result is cast to HomeNavigatorImpl, so any other implementation throws
     * ClassCastException.
     */
    private fun createMainIntent(): Intent {
        return (ServiceLocator.get(HomeNavigator::class.java) as HomeNavigatorImpl).createIntent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is computed before super.onCreate so it is available even if that call fails; any
        // exception counts as no home task.
        val hasMainActivity = try {
            val mainIntent = createMainIntent()
            val root = mainIntent.resolveActivity(packageManager)
            if (root == null)
                false
            else {
                // getRunningTasks(10) inspects at most ten tasks. Home counts as running only when
                // some task's base activity equals the component that the home intent resolves to.
                val am = getSystemService(ACTIVITY_SERVICE) as? ActivityManager
                val tasks = am?.getRunningTasks(10)
                tasks != null && tasks.isNotEmpty() && tasks.find { it.baseActivity == root } != null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        // A failing super.onCreate is logged and handled like an intent with no URI.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
            finishRouting(hasMainActivity)
            return
        }

        val data = intent.data
        if (data == null) {
            finishRouting(hasMainActivity)
            return
        }

        // The click and the URI are reported before routing, so they are recorded even when no
        // handler matches.
        PushManager.getInstance().onNotificationClicked(intent, router)
        Analytics.reporter.logEvent("State", "DeepLink", mapOf("uri" to data.toString()))

        // 查找能处理该 Uri 的路由
        val handler = UriRouter.findHandler(data)
        if (handler == null) {
            finishRouting(hasMainActivity)
            return
        }
        val newIntent = handler.createIntent(this, data)
        // When home is running or the handler is standalone, only the target opens. On a cold
        // start, a non-standalone handler yields the stack [home, target], so Back leads home.
        if (hasMainActivity || handler.isStandalone()) {
            startActivity(newIntent)
        } else {
            startActivities(arrayOf(createMainIntent(), newIntent))
        }

        finish()
    }
}
