/*
 * Brings a template named in a launch link into a template list. The static query reads the
 * templateId parameter, fetches templates by that ID and posts the first one as a sticky
 * UriTarget. After attach, each manager receives that event on the main thread. If the link path
 * matches targetPath, the manager keeps the template as pending and inserts it, or scrolls to it,
 * once the list is idle. Call detach to stop receiving events.
 */
package app.home2

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.service.ApiServices
import app.common.AppUtils
import app.feed.list.BaseListFragment
import app.launch.UriTarget
import app.model.MvTemplate
import app.mv.gallery.TemplateAdapter
import app.template.TemplateHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用于处理和显示链接唤起模板的逻辑
 */
open class TemplateAppLinkManager(private val targetPath: String) {
    /**
     * Set by attach, which must run before any event arrives or tryInsertPending is called.
     */
    private lateinit var mFragment: BaseListFragment<MvTemplate>
    /**
     * The template that is waiting to be shown. It is cleared only after it has been inserted or
     * scrolled to.
     */
    private var pendingTemplate: MvTemplate? = null

    fun attach(fragment: BaseListFragment<MvTemplate>) {
        this.mFragment = fragment
        mFragment.recyclerView!!.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A template that arrived mid-scroll is placed here, once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tryInsertPending()
                }
            }
        })
        // Registration comes last because a sticky UriTarget posted earlier is delivered during
        // register, and onEvent then needs mFragment.
        EventBus.getDefault().register(this)
    }

    fun detach() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: UriTarget) {
        // For other paths, and for an inactive parent, the event is left sticky, so later
        // registrations still receive it.
        if (event.uri?.path != targetPath) return
        if (!AppUtils.isParentFragmentActive(mFragment)) return
        // Removing the event means later registrations do not handle this link again.
        EventBus.getDefault().removeStickyEvent(event)
        pendingTemplate = event.source
        // During a scroll, insertion waits for the listener's idle callback.
        if (mFragment.recyclerView!!.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            tryInsertPending()
        }
    }

    fun tryInsertPending(): Boolean {
        // Returns false and keeps pendingTemplate while there is no data yet, so a later idle
        // callback can retry.
        pendingTemplate ?: return false
        val dataLoader = mFragment.dataLoader
        if (dataLoader == null || dataLoader.isEmpty()) {
            return false
        }
        // Stays -1 for other layout managers, so the template goes to index 0. If the first
        // visible item is 4, the template is inserted at 5 and scrolled to. For a staggered grid,
        // only the first span's position is used.
        var firstVisiblePosition = -1
        val layoutManager = mFragment.recyclerView!!.layoutManager
        if (layoutManager is StaggeredGridLayoutManager) {
            firstVisiblePosition = layoutManager.findFirstVisibleItemPositions(null)[0]
        } else if (layoutManager is LinearLayoutManager) {
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        }
        val dataProvider = mFragment.dataProvider
        if (dataProvider is TemplateAdapter) {
            // For TemplateAdapter, the position is converted with getRealPosition before it is
            // used as a list index.
            firstVisiblePosition = dataProvider.getRealPosition(firstVisiblePosition)
        }
        // indexOf compares with equals. A template already in the list is scrolled to instead of
        // being added twice.
        val existingIndex = dataLoader.items.indexOf(pendingTemplate)
        if (existingIndex == -1) {
            // The template is inserted at the same index in the loader and in the provider before
            // notifying, which keeps both lists aligned.
            dataLoader.add(firstVisiblePosition + 1, pendingTemplate!!)
            dataProvider!!.items.add(firstVisiblePosition + 1, pendingTemplate!!)
            dataProvider.notifyItemInserted(firstVisiblePosition + 1)
            scrollToPosition(firstVisiblePosition + 1)
        } else {
            scrollToPosition(existingIndex)
        }
        pendingTemplate = null
        return true
    }

    /**
     * Open, so subclasses can change how the list scrolls.
     */
    open fun scrollToPosition(position: Int) {
        // post runs after the pending layout pass, so the item just inserted exists. The view and
        // layout manager are fetched again because they may be gone by then.
        mFragment.recyclerView!!.post {
            val recyclerView = mFragment.recyclerView ?: return@post
            val layoutManager = recyclerView.layoutManager ?: return@post
            // The offset places the item's start halfway down the list. A height of 1600 gives an
            // offset of 800.
            val topOffset = recyclerView.height / 2
            if (layoutManager is StaggeredGridLayoutManager) {
                layoutManager.scrollToPositionWithOffset(position, topOffset)
            } else if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(position, topOffset)
            } else {
                layoutManager.scrollToPosition(position)
            }
        }
    }

    companion object {
        private const val TAG = "TemplateAppLinkManager"

        /**
         * The subscription is not kept, so the request cannot be cancelled.
         */
        @SuppressLint("CheckResult")
        fun query(uri: Uri?) {
            val templateId = uri?.getQueryParameter("templateId")
            // A missing or empty templateId stops the lookup before any request is made.
            if (templateId.isNullOrEmpty()) {
                Log.e(TAG, "query: templateId is null")
                return
            }
            // Responses with empty data are dropped, so nothing is posted for them. Only the first
            // template returned is used.
            ApiServices.masterApiService.getTemplatesByIds(
                TemplateHelper.supportedVersion,
                templateId
            )
                .filter { !it.data.isNullOrEmpty() }
                .map { it.data!![0] }
                .subscribe({
                    // Sticky, as the managers subscribe to it: one that registers later, or whose
                    // tab is not showing yet, still receives it.
                    EventBus.getDefault()
                        .postSticky(UriTarget(it, uri))
                }, {
                    Log.e(TAG, "query: request failed", it)
                })
        }
    }
}
