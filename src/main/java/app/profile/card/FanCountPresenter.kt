/*
 * Shows a profile's formatted fans count. When AppSettings.isEnabled is true, the count's parent
 * view opens the fans list. A FollowEvent only redraws the count from the model and never changes
 * fansCount itself.
 */
package app.profile.card

import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import app.cache.FileSizeFormatter
import app.diary.decor.AppUtils
import app.factory.ViewIds
import app.log.Analytics
import app.model.UserInfo
import app.profile.CardContext
import app.res.AppSettings
import app.share.ShareProvider
import app.util2.ServiceLocator
import app.v1.profile.FollowEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FanCountPresenter : ProfileCardPresenter<UserInfo, CardContext>() {
    private val fanCountView: TextView by AppUtils.lazyView<TextView>(this, ViewIds.fan_count_view)

    private fun updateFanCount() {
        fanCountView.text = FileSizeFormatter.formatCount(model!!.fansCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowEvent) {
        if (callerContext != null && callerContext!!.isSelf) {
            return
        }

        updateFanCount()
    }

    override fun onBind(model: UserInfo, callerContext: CardContext) {
        updateFanCount()

        if (AppSettings.isEnabled) {
            val parent = fanCountView.parent as View
            parent.setOnClickListener {
                // A tap does nothing while either side blocks the other. Otherwise a FanListClick
                // with type 0 is logged before the list opens.
                if (model.isPeopleIBlock() || model.isPeopleBlockMe) {
                    return@setOnClickListener
                }

                val data = ArrayMap<String, Any>()
                data["type"] = 0
                Analytics.logClick("FanListClick", data)

                // 1 opens the fans list
                val target = ServiceLocator.get(ShareProvider::class.java).createIntent(context, 1, false, model)
                context.startActivity(target)
            }
        }
    }
}
