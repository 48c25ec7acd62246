/*
 * Shows and toggles an item's favorite state in its favorite image view, and scales or hides that
 * view in response to bus events for the item. Binding registers on the default EventBus, sets a
 * click listener that toggles the current model through FavoriteToggle, and sets the scale pivot
 * to the view's top-right corner after the first layout. The selected state mirrors relation == 2.
 * LoadTarget events whose timestamp matches the model's templateId rewrite that relation and
 * re-render the view.
 */
package app.gallery.item

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.cover.model.ViewWithFlag
import app.cover.model.ViewWithRatio
import app.diary.decor.lazyView
import app.home.ResourceIds
import app.launch.LoadTarget
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.v1.sticker.FavoriteToggle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FavoritePresenter : ItemPresenter<MvTemplate>() {
    val mFavoriteView by lazyView<ImageView>(ResourceIds.favorite_view)

    @SuppressLint("CheckResult")
    override fun onBind() {
        // A recycled item is bound again without an unbind in between, and EventBus rejects a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The model is read when the click happens, so a recycled item toggles whichever template
        // is bound at that moment. A null model does nothing.
        mFavoriteView.setOnClickListener {
            model ?: return@setOnClickListener
            FavoriteToggle.toggleFavorite(model!!)
        }
        // Width is zero before layout, so the pivot waits for a global layout pass. The listener
        // removes itself and runs once per onBind.
        mFavoriteView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mFavoriteView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // With the pivot at the right edge and top, scaling shrinks the view toward its
                // top-right corner.
                mFavoriteView.pivotX = mFavoriteView.width.toFloat()
                mFavoriteView.pivotY = 0f
            }
        })
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ViewWithRatio) {
        if (event.view == view) {
            // For example, an event ratio of 0.4 scales the view to 0.6 on both axes.
            val ratio: Float = 1f - event.ratio
            mFavoriteView.scaleX = ratio
            mFavoriteView.scaleY = ratio
        }
    }

    override fun onBind(model: MvTemplate, context: ItemViewHolder.ItemContext) {
        bindFavorite(model)
    }

    fun bindFavorite(template: MvTemplate) {
        // Only relation 2 shows as selected; every other value shows as unselected.
        mFavoriteView.setSelected(template.relation == 2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ViewWithFlag) {
        if (event.view == view) {
            if (event.visible) {
                mFavoriteView.visibility = View.VISIBLE
            } else {
                mFavoriteView.visibility = View.INVISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoadTarget) {
        // Returns unless the event's getTimestamp() equals the bound model's templateId. With no
        // model bound, the left side is null.
        if (model?.templateId != event.getTimestamp()) return
        if (event.enabled) {
            // The model is changed in place, then the view is re-rendered from it.
            model!!.relation = 2
        } else {
            model!!.relation = 0
        }
        bindFavorite(model!!)
    }
}
