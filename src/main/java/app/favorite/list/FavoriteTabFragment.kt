/*
 * Favorites list that reloads lazily after login, logout or LoadTarget events. Events only mark
 * the list stale. The reload waits for the next resume, show or unhide by the parent, and then
 * only runs while isActive() holds. EventBus and the parent's hidden listener are registered in
 * onViewCreated and released in onDestroyView.
 */
package app.favorite.list

import android.os.Bundle
import android.view.View
import app.base.fragment.BaseHiddenAwareFragment
import app.launch.LoginEvent
import app.launch.LogoutEvent
import app.launch.LoadTarget
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FavoriteTabFragment : FavoriteListFragment() {
    /**
     * Cleared just before loadData, so several events before the next reload trigger only one
     * load.
     */
    private var needsRefresh = false

    // Reloads the list once it is active again after an event marked it stale.
    private fun refreshIfNeeded() {
        if (needsRefresh && isActive()) {
            needsRefresh = false
            loadData()
        }
    }

    override fun onShown() {
        super.onShown()
        refreshIfNeeded()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering pairs with the register in onViewCreated. Without it, a recreated view
        // would register twice, which EventBus rejects.
        EventBus.getDefault().unregister(this)
        (this.getParentFragment() as? BaseHiddenAwareFragment)
            ?.removeHiddenListener(lazyListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
        needsRefresh = true
    }

    override fun onResume() {
        super.onResume()
        refreshIfNeeded()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        EventBus.getDefault().register(this)
        (this.parentFragment as? BaseHiddenAwareFragment)?.addHiddenListener(lazyListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LogoutEvent) {
        needsRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loadTarget: LoadTarget) {
        needsRefresh = true
    }

    /**
     * Held in a property so the same instance is added to and removed from the parent.
     */
    private val lazyListener: BaseHiddenAwareFragment.HiddenListener =
        object : BaseHiddenAwareFragment.HiddenListener {
            override fun onFragmentHiddenChanged(hidden: Boolean) {
                if (!hidden) {
                    refreshIfNeeded()
                }
            }
        }
}
