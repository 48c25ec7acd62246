/*
 * Binds the drawer's notice button and its red-point badge. Binding refreshes the badge, shows the
 * notice view and registers with the default EventBus, and detaching unregisters. Each Marker
 * event on the bus re-evaluates the badge, and a tap opens the route provider's default intent and
 * logs a Notification click.
 */
package app.ui.drawer

import android.view.View
import android.widget.ImageView
import app.diary.decor.AppUtils
import app.empty2.Marker
import app.factory.ViewIds
import app.launch2.RouteProvider
import app.log.Analytics
import app.model.UserInfo
import app.ui.binding.AdapterBase
import app.util2.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AvatarItem : AdapterBase<UserInfo, ViewModelHolder>() {
  private val noticeView: ImageView by AppUtils.lazyView(this, ViewIds.notice_view)
  private val redPointView by AppUtils.lazyView<ImageView>(this, ViewIds.red_point_view)

  override fun onBind() {
    refreshRedPoint()
    noticeView.visibility = View.VISIBLE
    noticeView.setOnClickListener { onNoticeClick() }
    // Paired with the unregister in onDetach, so the item stops receiving Marker events once it is
    // detached.
    EventBus.getDefault().register(this)
  }

  override fun onDetach() {
    EventBus.getDefault().unregister(this)
  }

  private fun onNoticeClick() {
    openNotification()
  }

  fun openNotification(){
    val intent = ServiceLocator.get(RouteProvider::class.java).createDefaultIntent(context)
    context.startActivity(intent)
    Analytics.reporter.logEvent("Click", "Notification", null)
  }

  /**
   * Shows the badge when the result code plus the request code is above 0. For example, 0 and 2
   * show it; 0 and 0 hide it.
   */
  fun refreshRedPoint() {
    redPointView.setVisibility(
      if (ServiceLocator.get(RouteProvider::class.java).getResultCode() + ServiceLocator.get(
          RouteProvider::class.java
        ).getRequestCode() > 0
      ) View.VISIBLE else View.GONE
    )
  }

  /**
   * Delivered on the main thread, so the view can be updated even when a Marker is posted from
   * another thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(marker: Marker) {
    refreshRedPoint()
  }
}
