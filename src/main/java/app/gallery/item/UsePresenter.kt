/*
 * Scales and hides an item's use text view in response to bus events aimed at that item's root
 * view. It registers on the default EventBus when bound and unregisters when detached, and each
 * handler ignores events for other views.
 */
package app.gallery.item

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.cover.model.ViewWithFlag
import app.cover.model.ViewWithRatio
import app.diary.decor.lazyView
import app.home.ResourceIds
import app.loader.flow.ItemPresenter
import app.model.MvTemplate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UsePresenter : ItemPresenter<MvTemplate?>() {
    val mUseView by lazyView<TextView>(ResourceIds.use_view)

    @SuppressLint("CheckResult")
    override fun onBind() {
        // A recycled item is bound again without an unbind in between, and EventBus rejects a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ViewWithRatio) {
        if (event.view == view) {
            // The scale is the inverse of the event ratio: 0.3 gives 0.7, and a ratio of 1 shrinks
            // the text to nothing.
            val ratio: Float = 1f - event.ratio
            mUseView.setScaleX(ratio)
            mUseView.setScaleY(ratio)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ViewWithFlag) {
        if (event.view == view) {
            if (event.visible) {
                mUseView.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the view's layout space, so neighbouring views do not move.
                mUseView.visibility = View.INVISIBLE
            }
        }
    }
}
