/*
 * Runs startup work for the home screen. On bind, when VIP state is active or the privacy tip has
 * not been shown, it fetches presenting tips and keeps the first model that passes VipModelFilter.
 * That model goes to VipOpenConsumer on the main scheduler, and errors go to VipErrorConsumer.
 * While registered with the default EventBus, a regained connection refetches user info, and a
 * privacy decision that is not an agreement finishes the activity.
 */
package app.home.tabs

import app.connectivity.event.ConnectivityEvent
import app.privacy.event.PrivacyAgreedEvent
import app.network.retrofit.SchedulerProvider
import app.privacy.prefs.PrivacyPrefs
import app.ui.binding.AdapterBase
import app.v1.profile.UserApi
import app.vip.VipErrorConsumer
import app.vip.VipModelFilter
import app.vip.VipOpenConsumer
import app.vip.api.vipApi
import app.vip.startup.VipInfoSubscriber
import app.vip.state.VipState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeStartupHandler : AdapterBase<Any, CallerContext>() {
    override fun onBind(state: Any, callerContext: CallerContext) {
        val context = callerContext
        val activity = context.activity
        
        if (VipState.active || !PrivacyPrefs.isTipShown) {
            // firstElement ends the stream after one filtered model, so at most one open action
            // runs per bind.
            vipApi.fetchPresentingTips(true)
                .filter(VipModelFilter)
                .firstElement()
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(VipOpenConsumer(activity), VipErrorConsumer(activity))
        }
    }
    
    override fun onCreate() {
        EventBus.getDefault().register(this)
    }
    
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(connectivityEvent: ConnectivityEvent) {
        if (connectivityEvent.connected) {
            UserApi.getUserInfo().subscribe(VipInfoSubscriber)
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(privacyAgreedEvent: PrivacyAgreedEvent) {
        if (!privacyAgreedEvent.agreed) {
            // Does nothing if no caller context is bound yet.
            getCallerContext()?.let { it.activity.finish() }
        }
    }
}
