/*
 * Sets up push when the application is created. It initializes the push SDK manager with
 * PushSdkCallbacks, then queues PushServiceStarter on the IO scheduler to start or bind the push
 * service, create the notification channel and probe providers. After an app upgrade, detected
 * through a stored version, it also restores tokens at startup. In the main process it subscribes
 * to EventBus so that settings changes, login and logout each re-run restoreTokens.
 */
package app.push.init

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import app.res.AppSettings
import app.launch.SettingsChangedEvent
import app.launch.LoginEvent
import app.launch.LogoutEvent
import app.lifecycle.init.AppInitializer
import app.network.retrofit.SchedulerProvider
import app.cache4.ProcessChecker
import app.push.prefs.PushPrefs
import com.velbeno.gifshow.push.PushSdkService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.push.sdk.PushManager
import app.push.sdk.ServiceUnbinder
import push.util.ProcessUtils

open class PushInitializer : AppInitializer() {

    override fun onApplicationCreate(application: Application) {
        initPush(application)
        // Event subscriptions exist only in the main process; other processes just initialize the
        // SDK.
        if (ProcessChecker.isMainProcess()) {
            registerEventBus()
        }
    }

    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    /**
     * BACKGROUND mode keeps restoreTokens off the main thread when the event is posted from it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: SettingsChangedEvent) {
        PushManager.getInstance().restoreTokens()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LoginEvent) {
        PushManager.getInstance().restoreTokens()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LogoutEvent) {
        PushManager.getInstance().restoreTokens()
    }

    fun initPush(application: Application) {
        val pushConfig = PushSdkCallbacks(application)
        val pushManager = PushManager.getInstance()
        // init must come before scheduling the starter, whose run() checks manager.initialized and
        // throws otherwise.
        pushManager.init(pushConfig)

        SchedulerProvider.ioScheduler.scheduleDirect(PushServiceStarter(application))

        if (shouldRestartPush()) {
            pushManager.restoreTokens()
        }
    }

    // True when a previous app version was recorded and it is older than the current one
    fun shouldRestartPush(): Boolean {
        // A stored 0 means no version was recorded, so a first install returns false. For example,
        // stored 120 with current 121 returns true, and the store becomes 121, so the next launch
        // returns false. Because the version is written on every call, a second call in the same
        // launch also returns false.
        val shouldRestart = PushPrefs.lastAppVersion != 0 &&
                        PushPrefs.lastAppVersion < AppSettings.version
        PushPrefs.lastAppVersion = AppSettings.version

        return shouldRestart
    }

    /**
     * Runs on the IO scheduler: in the main process it starts the service, then creates the
     * notification channel, posts onForeground to the work handler and asks each supported
     * provider isAvailable.
     */
    private class PushServiceStarter(private val application: Application): Runnable {
        override fun run() {
            val manager = PushManager.getInstance()

            val context = application
            // check throws IllegalStateException if init() has not run yet.
            check(manager.initialized) { "must invoke init() before" }

            if (ProcessUtils.isMainProcess(context)) {
                // A start failure is reported to the push logger instead of being thrown, so the
                // remaining setup still runs.
                val startError = doStartPushService(context)
                if (startError != null) {
                    manager.pushLogger.onError(Exception("startPushService Failed", startError))
                }
            }
            manager.createNotificationChannel()

            manager.workHandler.post { manager.onForeground() }

            // Providers for platforms the config reports as unsupported are skipped.
            for (key in manager.providers.keys) {
                if (!manager.config.isPlatformSupported(key)) {
                    continue
                }
                val provider = manager.providers[key]
                if (provider != null) {
                    provider.isAvailable(manager.config.getApplicationContext())
                }
            }
        }

        // Returns the failure, or null when the service was started or bound
        private fun doStartPushService(context: Context): Exception? {
            val manager = PushManager.getInstance()

            val service = Intent(context, PushSdkService::class.java)
            try {
                // Below Android O the service is started. From O onward it is bound with
                // BIND_AUTO_CREATE, since starting a service from the background can throw there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    context.startService(service)
                } else {
                    val config = manager.config
                    // The cast requires the config to be PushSdkCallbacks; a ClassCastException is
                    // caught below and returned like any other start error.
                    if ((config as PushSdkCallbacks).shouldBindPushService()) {
                        context.applicationContext.bindService(
                            service,
                            ServiceUnbinder(manager, context.applicationContext),
                            Context.BIND_AUTO_CREATE
                        )
                    }
                }
            } catch (uncaughtError: Exception) {
                return uncaughtError
            }

            return null
        }
    }

}
