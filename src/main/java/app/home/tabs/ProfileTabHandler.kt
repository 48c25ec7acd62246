/*
 * Binds the profile tab button to show the profile tab and log a click. It shows a red point on
 * the tab while RouteProvider's request and result codes add up to more than zero. The point is
 * updated in onCreate and again for each Marker event received on the main thread while registered
 * with the default EventBus.
 */
package app.home.tabs

import android.view.View
import android.widget.ImageView
import app.diary.decor.AppUtils
import app.empty2.Marker
import app.home.ResourceIds
import app.launch2.RouteProvider
import app.log.Analytics
import app.ui.binding.AdapterBase
import app.util2.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileTabHandler : AdapterBase<Any, CallerContext>() {
    private val mProfileTabView: View by AppUtils.view(this, ResourceIds.profile_tab_button)
    private val mRedPointView: ImageView by AppUtils.view(this, ResourceIds.red_point_view)
    
    override fun onBind(state: Any, callerContext: CallerContext) {
        mProfileTabView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onProfileTabClick(this@ProfileTabHandler)
            }
        })
    }
    
    override fun onCreate() {
        // Updated before registering, so the point reflects current codes before any Marker
        // arrives.
        updateRedPoint()
        EventBus.getDefault().register(this)
    }
    
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }
    
    fun onProfileTabClick(handler: ProfileTabHandler) {
        // Requires a bound caller context; a click before bind throws.
        val context = handler.getCallerContext()!!
        context.tabManager.showProfileTab()
        Analytics.reporter.logEvent("Click", "ClickProfileTab", null)
    }
    
    fun updateRedPoint() {
        val resultCode = ServiceLocator.get(RouteProvider::class.java).getResultCode()
        val requestCode = ServiceLocator.get(RouteProvider::class.java).getRequestCode()
        
        // Only the sum is compared. For example, request 0 and result 1 shows the point, both 0
        // hides it with GONE, and request 2 with result -2 also hides it.
        mRedPointView.setVisibility(
            if (requestCode + resultCode > 0) View.VISIBLE else View.GONE
        )
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(marker: Marker) {
        updateRedPoint()
    }
}
