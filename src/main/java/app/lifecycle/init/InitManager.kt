/*
 * Singleton that owns an ordered list of AppInitializer tasks and fans each app and activity
 * lifecycle event out to them. init stores the application and registers an
 * ActivityLifecycleDispatcher that feeds activity events back here. It fills the list with the
 * caller's tasks, a fixed first group, baseTask, then a second fixed group ending with
 * YodaInitializer. Every dispatch walks a copy of the list in that order and catches each task's
 * Throwable, printing it and logging it to BuglyLog under the event name, so one failing task
 * never stops the rest.
 */
package app.lifecycle.init

import android.app.Activity
import android.app.Application
import android.content.Context
import app.crash.CrashInitializer
import app.debug.DebugAppInitializer
import app.factory3.ShareModuleInitializer
import app.home.template.tab2.TemplateTabInitializer
import app.mv.edit.EditInitializer
import app.mv.gallery.BuildInVideoInitializer
import app.push.init.PushInitializer
import app.res.drawable.SettingsInitializer
import app.res.v2.YodaInitializer
import app.ralrivex.RalriVexManager
import app.startup.security.SecurityInit
import app.startup2.KanasInit
import app.startup2.KsclipInit
import app.startup2.NetworkInit
import app.startup2.ObiwanInit
import app.startup2.PushInit
import app.startup2.StatsInit
import app.upgrade.UpgradeInitializer
import a.a.a.musiceffect.MusicEffectInitializer
import com.tencent.bugly.crashreport.BuglyLog

object InitManager {
    /**
     * Insertion order is call order; duplicates are not filtered, so a task added twice runs twice
     * per event.
     */
    val tasks = arrayListOf<AppInitializer>()

    /**
     * Null until init runs.
     */
    var application: Application? = null

    /**
     * Appends rather than clears, so a second call repeats every task in the list and registers
     * another dispatcher.
     */
    fun init(
        app: Application,
        tasks: List<AppInitializer>,
        baseTask: List<AppInitializer>
    ) {
        this.application = app
        app.registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher(this))
        this.tasks.addAll(tasks)

        addTask(CrashInitializer())
        addTask(BuildInVideoInitializer())
        addTask(NetworkInit())
        addTask(PushInit())
        addTask(SecurityInit())
        addTask(KanasInit())
        addTask(ObiwanInit())
        addTask(StatsInit())
        addTask(KsclipInit())

        // baseTask entries land after the first fixed group and before the second, so they run
        // after KsclipInit and before EditInitializer.
        this.tasks.addAll(baseTask)

        addTask(EditInitializer())
        addTask(TemplateTabInitializer())
        addTask(MusicEffectInitializer())
        addTask(PushInitializer())
        addTask(SettingsInitializer())
        addTask(DebugAppInitializer())
        addTask(ShareModuleInitializer())
        addTask(RalriVexManager())
        addTask(UpgradeInitializer())

        addTask(YodaInitializer())
    }

    /**
     * Appends at the end; a task added after init is reached only by events dispatched later.
     */
    fun addTask(task: AppInitializer) {
        this.tasks.add(task)
    }

    fun dispatchApplicationCreate(application: Application) {
        dispatchEvent("dispatchOnApplicationCreate") {
            it.onAppCreate(application)
        }
    }

    fun dispatchAttachBaseContext(context: Context?) {
        // Same copy-and-catch loop as dispatchEvent; context is passed on as received, null
        // included.
        val tasks: List<AppInitializer> = ArrayList(tasks)
        for (task in tasks) {
            try {
                task.attachContext(context)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                BuglyLog.e("InitManager", "dispatchOnApplicationAttachBaseContext", throwable)
            }
        }
    }

    fun dispatchActivityCreated(activity: Activity) {
        dispatchEvent("dispatchOnActivityCreated") {
            it.onActivityCreated(activity)
        }
    }

    fun dispatchFirstActivityCreated(activity: Activity) {
        dispatchEvent("dispatchOnFirstActivityCreated") {
            it.onFirstActivityCreated(activity)
        }
    }

    fun dispatchActivityDestroyed(activity: Activity) {
        dispatchEvent("dispatchOnActivityDestroyed") {
            it.onActivityDestroyed(activity)
        }
    }

    /**
     * 应用在前台
     */
    fun dispatchForeground() {
        val tasks: List<AppInitializer> = ArrayList(tasks)
        for (task in tasks) {
            try {
                task.onForeground()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                BuglyLog.e("InitManager", "dispatchOnForeground", throwable)
            }
        }
    }

    /**
     * 应用在后台
     */
    fun dispatchBackground() {
        val tasks: List<AppInitializer> = ArrayList(tasks)
        for (task in tasks) {
            try {
                task.onBackground()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                BuglyLog.e("InitManager", "dispatchOnBackground", throwable)
            }
        }
    }

    fun dispatchAllActivityDestroyed() {
        val tasks: List<AppInitializer> = ArrayList(tasks)
        for (task in tasks) {
            try {
                task.onAllActivityDestroyed()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                BuglyLog.e("InitManager", "dispatchOnAllActivityDestroyed", throwable)
            }
        }
    }


    /**
     * eventName only labels the log entry.
     */
    fun dispatchEvent(eventName: String, block: (AppInitializer) -> Unit) {

        // Copying lets a task call addTask during dispatch without a
        // ConcurrentModificationException; the new task waits for the next event.
        val tasks: List<AppInitializer> = ArrayList(tasks)

        for (task in tasks) {
            try {
                block(task)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                BuglyLog.e("InitManager", eventName, throwable)
            }
        }
    }

}
