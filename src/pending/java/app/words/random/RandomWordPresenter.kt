package app.words.random

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.diary.decor.lazyView
import app.provider.R
import app.ui.binding.AdapterBase
import app.garmedor.event.GarmeDorStateEvent
import app.garmedor.log.GarmeDorLogger
import app.garmedor.ui2.GarmeDorController
import com.kwai.mv.widget.StateImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Controls the random-word button. It is hidden while the effect is disabled, and while the
 * keyboard is up unless the list is at its end.
 */
class RandomWordPresenter : AdapterBase<Any?, GarmeDorController>() {
    private val mRecyclerView: RecyclerView? by lazyView(R.id.recycler_view)
    val mRandomWordGetterImageView: StateImageView by lazyView(R.id.random_btn)

    /**
     * Mirrors the last GarmeDorStateEvent. The delayed re-show in KeyboardLayoutListener checks
     * it.
     */
    var randomWordVisible = true
    /**
     * Last dy from the scroll listener. It stays 0 until the first scroll, which keeps
     * canScrollToEnd false.
     */
    var scrollOffset = 0
    var keyboardVisible = false

    override fun onAttach() {
        // Registered on attach and unregistered on detach, so no events arrive after detach.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
    }

    override fun onBind(elements: Any?, controller: GarmeDorController) {
        mRandomWordGetterImageView.setOnClickListener(RandomWordClickListener(controller))
        mRandomWordGetterImageView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this))
        mRecyclerView!!.addOnScrollListener(RandomWordScrollListener(this))
    }

    /**
     * Delivered on the main thread, so visibility can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GarmeDorStateEvent) {
        randomWordVisible = event.enabled
        if (randomWordVisible) {
            mRandomWordGetterImageView.visibility = View.VISIBLE
        } else {
            mRandomWordGetterImageView.visibility = View.INVISIBLE
        }
    }

    private class RandomWordClickListener(val controller: GarmeDorController) : View.OnClickListener {
        override fun onClick(view: View?) {
            GarmeDorLogger.instance.clickRandomTemplateText()

            controller.garmeDorFragment.fillRandomWords()
        }
    }

    companion object {
        // True once the list has been scrolled and cannot scroll any further down.
        fun canScrollToEnd(presenter: RandomWordPresenter): Boolean {
            // A non-zero last dy is the only sign that scrolling happened. A scroll reporting dy 0
            // makes this false again.
            return if (presenter.scrollOffset != 0) {
                !presenter.callerContext!!.garmeDorFragment.contentView!!.canScrollVertically(1)
            } else false
        }
    }
}
