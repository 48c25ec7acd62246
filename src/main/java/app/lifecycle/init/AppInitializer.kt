package app.lifecycle.init

import android.app.Activity
import android.app.Application
import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Base of every initializer that InitManager dispatches to. The dispatch entry points hand on to
 * the names the initializers override: onAppCreate to init, initialize, onAppCreated and
 * onApplicationCreate; attachContext to initContext; onForeground to onAppStart.
 */
abstract class AppInitializer {

    open fun attachContext(context: Context?) {
        if (context != null) {
            initContext(context)
        }
    }

    open fun initContext(context: Context) {
    }

    open fun onAppCreate(application: Application) {
        init(application)
        initialize(application)
        onAppCreated(application)
        onApplicationCreate(application)
    }

    open fun init(application: Application) {
    }

    open fun initialize(application: Application) {
    }

    open fun onAppCreated(application: Application) {
    }

    open fun onApplicationCreate(application: Application) {
    }

    open fun onActivityCreated(activity: Activity) {
    }

    open fun onFirstActivityCreated(activity: Activity) {
    }

    open fun onActivityDestroyed(activity: Activity) {
    }

    open fun onForeground() {
        onAppStart()
    }

    open fun onAppStart() {
    }

    open fun onBackground() {
    }

    open fun onAllActivityDestroyed() {
    }

    fun runAsync(runnable: Runnable) {
        executor.submit(runnable)
    }

    companion object {
        @JvmField
        val executor: ExecutorService = Executors.newCachedThreadPool()
    }
}
