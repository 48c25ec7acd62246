/*
 * In the main process only, reports the AppKeys id to the download endpoint at app start and on
 * each SplashHelper event until a reply or an ApiException marks it done, and sends each
 * ParamsHolder event's parameters to the open endpoint. onAppCreate registers the EventBus
 * subscriber, so events posted before it are not received here; replies are handled on the main
 * scheduler and any non-empty message is shown as a toast.
 */
package app.ralrivex

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import app.AppKeys
import app.launch.ParamsHolder
import app.launch.SplashHelper
import app.lifecycle.init.AppInitializer
import app.api.ApiException
import app.network.retrofit.SchedulerProvider
import app.ralrivex.api.RalriVexApi
import app.diary.decor.AppUtils
import app.cache4.ProcessChecker
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 在主进程中按 gid 上报春节活动信息，收到参数事件时上报打开信息
 */
class RalriVexManager : AppInitializer() {

    var ralriVexReported = false

    override fun onAppStart() {
        super.onAppStart()
        if (!ProcessChecker.isMainProcess()) {
            return//主进程执行
        }
        reportRalriVex()
    }

    @SuppressLint("CheckResult")
    private fun reportRalriVex() {
        val gid = AppKeys.instance.key
        // An empty id returns before the flag check and leaves the flag unchanged.
        if (gid.isEmpty()) return
        if (ralriVexReported) {
            return
        }
        RalriVexApi
            .download(gid)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({
                val hit = it.data
                if (!hit.isNullOrEmpty()) {
                    AppUtils.showToast(hit)
                }
                ralriVexReported = true
                Log.i("RalriVex", "report spring festival by id success")
            }, {
                // Other errors leave the flag false, so a later SplashHelper event sends the
                // request again.
                when (it) {
                    is ApiException -> {
                        //如果服务端返回标记，也记为上报结束
                        ralriVexReported = true
                        Log.i("RalriVex", "report spring festival by id success ${it.code}")
                    }
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: SplashHelper) {
        reportRalriVex()
    }

    override fun onAppCreate(application: Application) {
        if (!ProcessChecker.isMainProcess()) {
            return//主进程执行
        }
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onEvent(ext: ParamsHolder) {
        RalriVexApi
            .open(AppKeys.instance.key, ext.params)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe(ReportConsumer)
    }


}
