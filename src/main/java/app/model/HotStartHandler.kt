/*
 * Reacts to two EventBus events to drive the heartbeat. A BannerHelper event fires the hot-start
 * request, requests a ticket and restarts the heartbeat timer, which feeds HeartBeatReporter. A
 * WarmupHelper event stops that timer. The hot-start reply stores any WhatsApp URLs in prefs and
 * reposts the reply data as a HotStartHolder event.
 */
package app.model

import android.annotation.SuppressLint
import app.api.service.ApiServices
import app.cache2.AppPrefs
import app.diary.decor.AppUtils
import app.launch.BannerHelper
import app.launch.HotStartHolder
import app.launch.WarmupHelper
import app.network.response.ApiResponse
import app.network.retrofit.SchedulerProvider
import app.template.upload.TicketManager
import com.braderia.gifshow.bean.HotStartResponse
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
object HotStartHandler {
    /**
     * Holds the running heartbeat interval, or null when none is running. Only the EventBus
     * handlers and disposeTimer change it.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Casts the reply unchecked, so a reply of any other type throws here. A null data field posts
     * nothing.
     */
    object WhatsAppUrlSubscriber : Consumer<Any> {
        override fun accept(reply: Any) {
            val response = (reply as ApiResponse<HotStartResponse>).data
            response?.let {
                // An empty or missing URL list leaves the previously saved set in prefs untouched.
                if (!AppUtils.isEmptyObject(it.mWhatsappUrls)) {
                    val stringSet = HashSet<String>(it.mWhatsappUrls)
                    AppPrefs.prefs.edit().putStringSet("WhatsAppUrls", stringSet).apply()
                }
                EventBus.getDefault().post(HotStartHolder(it))
            }
        }
    }


    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers this on the Android main thread, as it does the WarmupHelper handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BannerHelper) {
        ApiServices.masterApiService.hotStart.subscribe(WhatsAppUrlSubscriber)
        TicketManager.getInstance().requestTicket()
        // Disposing first keeps repeated BannerHelper events from stacking several heartbeat
        // timers.
        disposeTimer()
        // heartbeat: first after 10 s, then every 30 s
        timerDisposable = Observable.interval(10, 30, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(HeartBeatReporter)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WarmupHelper) {
        disposeTimer()
    }

    fun disposeTimer() {
        // Returns early when there is no timer or it is already disposed, so calling this
        // repeatedly has no effect.
        if (timerDisposable == null) {
            return
        }
        if (timerDisposable!!.isDisposed) {
            return
        }
        timerDisposable!!.dispose()
        timerDisposable = null
    }
}
