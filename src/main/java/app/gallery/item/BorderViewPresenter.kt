/*
 * Fades and hides an item's border view in response to bus events aimed at that item's root view.
 * Binding registers the presenter on the default EventBus and detaching unregisters it, so events
 * arrive only between those two calls. Each handler ignores events whose view is not this
 * presenter's own view.
 */
package app.gallery.item

import android.annotation.SuppressLint
import android.view.View
import app.cover.model.ViewWithFlag
import app.cover.model.ViewWithRatio
import app.diary.decor.lazyView
import app.home.ResourceIds
import app.loader.flow.ItemPresenter
import app.model.MvTemplate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BorderViewPresenter : ItemPresenter<MvTemplate?>() {
    val mBorderView by lazyView<View>(ResourceIds.border2_view)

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
            // The ratio is inverted: an event ratio of 0.25 gives alpha 0.75, and a ratio of 1
            // makes the border fully transparent.
            val ratio: Float = 1f - event.ratio
            mBorderView.setAlpha(ratio)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ViewWithFlag) {
        if (event.view == view) {
            if (event.visible) {
                mBorderView.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the border's space in the layout, so hiding it does not shift
                // neighbouring views.
                mBorderView.visibility = View.INVISIBLE
            }
        }
    }
}
