/*
 * Starts an app upgrade once both an upgrade result and a started activity are available. init
 * stores the activity and adds a lifecycle observer that rechecks on every onStart. The observer
 * also clears the reference when that activity is destroyed. init also installs a failure callback
 * on UpgradeManager2's service that saves a non-null result and rechecks. checkUpgrade passes the
 * result, a download config and the logging listener to startUpgrade.
 */
package com.kwai.mv.upgrade

import android.annotation.SuppressLint
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.cache2.CacheDirs
import app.upgrade2.DownloadConfig
import app.upgrade2.Listener
import app.upgrade2.UpgradeManager2
import app.upgrade2.model.UpgradeResult
import com.google.gson.Gson

/**
 * Keeps the activity from the last init call until it is destroyed. init must run before any check. Each call adds
 * another observer and replaces the callback.
 */
@SuppressLint("StaticFieldLeak")
object UpgradeManager {

    /**
     * Cleared only when the destroyed owner is this same activity, so the destroy of an earlier
     * activity does not drop the one from a later init.
     */
    private var mActivity: FragmentActivity? = null
    /**
     * Kept after startUpgrade, so any later check with a STARTED activity passes the same result
     * again.
     */
    private var upgradeInfo: UpgradeResult? = null

    fun init(activity: FragmentActivity) {
        mActivity = activity

        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                checkUpgrade()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                if (mActivity === owner) {
                    mActivity = null
                }
            }
        })
        UpgradeManager2.getInstance().run {
            // The second callback argument is ignored, and a null result changes nothing.
            service.setFailureCallback { result, _ ->
                if (result != null) {
                    upgradeInfo = result
                    checkUpgrade()
                }
            }
        }
    }

    private fun checkUpgrade() {
        val activity = mActivity ?: return
        // Both conditions are needed because the result and onStart can arrive in either order;
        // whichever comes second starts the upgrade.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && upgradeInfo != null) {
            getDownLoadConfig()?.let { config ->
                UpgradeManager2.getInstance().service.startUpgrade(upgradeInfo!!, config, listener, null, activity)
            }
        }
    }

    /**
     * Returns null, which skips the upgrade, when CacheDirs gives no download directory. Otherwise
     * the config's cacheDir is that directory's absolute path.
     */
    private fun getDownLoadConfig(): DownloadConfig? {
        CacheDirs.getDownloadDir()?.absolutePath?.let { path ->
            DownloadConfig.Builder().apply {
                // 2 days
                connectTimeoutMs = 172800000L
                // 7 days
                readTimeoutMs(604800000L)
                writeTimeoutMs = 0
                whiteList = arrayListOf()
                blackList = arrayListOf()
                // Upgrade is forced, installation is not silent, and a notification is shown.
                forceUpgrade = true
                silentInstall = false
                showNotification = true
                readTimeoutMs(0L)
            }.let {
                it.cacheDir = CacheDirs.getDownloadDir().absolutePath
                return it.build()
            }
        }
        return null
    }

    /**
     * What the upgrade dialog reports to the listener handed to startUpgrade.
     */
    interface UpgradeListener : Listener {
        fun onUpgradeDismissed()
        fun onDownloadStart()
        fun onDownloadProgress(progress: Int)
        fun onUpgradeResult(upgradeResult: UpgradeResult?)
        fun onUpgradeResult(code: Int)
        fun onInstallPending()
        fun onDownloadComplete()
        fun onDownloadSucceeded()
    }

    /**
     * Only finish, install and download steps are logged, under tag "Upgrade". Progress, start
     * and dismissal are ignored.
     */
    private val listener = object : UpgradeListener {
        override fun onUpgradeDismissed() {
        }

        override fun onDownloadStart() {
        }

        override fun onDownloadProgress(progress: Int) {
        }

        override fun onUpgradeResult(upgradeResult: UpgradeResult?) {
            "upgrade result: ${Gson().toJson(upgradeResult)}"
        }

        override fun onUpgradeResult(code: Int) {
            Log.i("Upgrade", "onUpgradeFinished: $code")
        }

        override fun onInstallPending() {
            Log.i("Upgrade", "onApkWillInstall")
        }

        override fun onDownloadComplete() {
            Log.i("Upgrade", "onApkDownloadSucceeded")
        }

        override fun onDownloadSucceeded() {
            Log.i("Upgrade", "onApkDownloadSucceeded")
        }
    }
}
