/*
 * Shows one music category as a pull-to-refresh list of StatefulMusic items, with the category id
 * and page name read from the fragment arguments. It keeps play states in step through EventBus
 * events, which it subscribes to once its view exists. An ItemOffsetEvent starts a download
 * through the shared MusicDownloadManager. When the music is ready and an item is still LOADING, a
 * callback event is posted that moves the matching item to PLAYING. For category -1, a favorite
 * toggle reloads the whole list, and refreshPending stops that reload from posting a
 * PositionEvent.
 */
package app.music.list

import android.content.Context
import android.os.Bundle
import android.view.View
import app.feed.list.BaseListFragment
import app.loader.flow.BaseItemAdapter
import app.loader.pager.PagingController
import app.loader.view.ViewState
import app.music.category.MusicCategoryAdapter
import app.music.category.MusicCategoryDataSource
import app.music.category.MusicEmptyPresenter
import app.music.event.ItemOffsetEvent
import app.music.event.MusicCallbackEvent
import app.music.event.MusicToggleEvent
import app.music.event.PositionEvent
import app.music.event.ResetEvent
import app.music.event.TimedItemEvent
import app.music.lyric.MusicDownloadManager
import app.music.model.StatefulMusic
import app.res.AppContext
import app.res.LayoutIds
import com.braderia.gifshow.bean.Music
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MusicListFragment : BaseListFragment<StatefulMusic>() {

    private var pageName: String = "Unknown"
    private var categoryId: Long = 0L
    /**
     * This is set only by the toggle handler for category -1, and it is cleared on the next state
     * change.
     */
    private var refreshPending = false

    override fun createDataLoader(): PagingController<*, StatefulMusic> {
        return MusicCategoryDataSource(categoryId)
    }

    override fun createDataProvider(): BaseItemAdapter<StatefulMusic> {
        return MusicCategoryAdapter(categoryId, pageName)
    }

    /**
     * This returns false only when categoryId is -1 and a refresh is pending. For example,
     * category 5 always returns true.
     */
    override fun hasPullRefresh(): Boolean {
        return categoryId != -1L || !refreshPending
    }

    override fun onStateChanged(isLoading: Boolean, isRefreshing: Boolean) {
        super.onStateChanged(isLoading, isRefreshing)
        // Skipping this after a toggle-driven reload, and then always clearing the flag,
        // suppresses exactly one PositionEvent.
        if (!refreshPending) {
            EventBus.getDefault().post(PositionEvent(categoryId))
        }
        refreshPending = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the whole shared listener list, not only the listener this fragment added.
        MusicDownloadManager.InstanceHolder.INSTANCE.listeners.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Missing keys fall back to category 0 and "Unknown".
            categoryId = arguments!!.getLong("CATEGORY_ID", 0L)
            pageName = arguments!!.getString("PAGE_NAME", "Unknown")
        }
    }

    override fun createStatusView(): ViewState {
        return MusicEmptyPresenter(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TimedItemEvent) {
        // Only events whose categoryId equals this fragment's are handled.
        if (event.categoryId != categoryId) {
            return
        }
        val adapter = dataProvider ?: return
        // Resets the first non-IDLE item other than the event's own item, so at most one item
        // changes per event.
        for (i in adapter.items.indices) {
            val item = adapter.items[i]
            if (item.music.mId == event.item.music.mId) continue
            if (item.playState !== StatefulMusic.PlayState.IDLE) {
                item.playState = StatefulMusic.PlayState.IDLE
                adapter.notifyItemChanged(i)
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ItemOffsetEvent) {
        if (event.categoryId != categoryId) {
            return
        }
        val manager = MusicDownloadManager.InstanceHolder.INSTANCE
        // Dropping the earlier listeners first means only the latest prepare request can trigger
        // selection.
        manager.listeners.clear()
        val listener = object : MusicDownloadManager.MusicListener {
            override fun onMusicReady(music: com.braderia.gifshow.bean.Music?) {
                val adapter = dataProvider ?: return
                // Any LOADING item passes this check; onMusicSelected then matches the ready music
                // by id.
                val found = adapter.items.any { it.playState === StatefulMusic.PlayState.LOADING }
                if (found) {
                    onMusicSelected(music!!)
                }
            }
        }
        manager.listeners.add(listener)
        manager.prepare(
            event.item.music,
            AppContext.getInstance().getDir("MV_MUSIC", Context.MODE_PRIVATE)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MusicToggleEvent) {
        val adapter = dataProvider ?: return
        if (categoryId == -1L) {
            // The flag is set before the refresh so that the state change it causes does not post
            // a PositionEvent.
            refreshPending = true
            triggerRefresh()
        }
        for (i in adapter.items.indices) {
            val item = adapter.items[i]
            if (item.music.mId != event.music.mId) continue
            // An enabled toggle sets relation 2 and a disabled one sets 0; only the first item
            // with the matching id is updated.
            item.music.mRelation = if (event.enabled) 2 else 0
            adapter.notifyItemChanged(i)
            return
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResetEvent) {
        // This event is not filtered by category, and it resets only the first non-IDLE item it
        // finds.
        val adapter = dataProvider ?: return
        val items = adapter.items ?: return
        for (i in items.indices) {
            val item = items[i]
            if (item.playState !== StatefulMusic.PlayState.IDLE) {
                item.playState = StatefulMusic.PlayState.IDLE
                adapter.notifyItemChanged(i)
                return
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_base_recycler_view_with_swipe_refresh
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard avoids a double registration when the view is recreated, because the fragment
        // unregisters only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    private fun onMusicSelected(music: com.braderia.gifshow.bean.Music) {
        // The lambda runs wherever the event is handled; it moves the matching item from LOADING
        // to PLAYING and leaves any other state alone.
        val callback = MusicCallbackEvent(music) {
            val adapter = dataProvider ?: return@MusicCallbackEvent
            // Nothing is changed once the activity is finishing or destroyed, or once the fragment
            // is detached.
            if (!isFragmentActive()) return@MusicCallbackEvent

            for (i in adapter.items.indices) {
                val item = adapter.items[i]
                if (music.mId == item.music.mId) {
                    if (item.playState === StatefulMusic.PlayState.LOADING) {
                        item.playState = StatefulMusic.PlayState.PLAYING
                        adapter.notifyItemChanged(i)
                    }
                    break
                }
            }
        }
        EventBus.getDefault().post(callback)
    }

    private fun isFragmentActive(): Boolean {
        if (activity == null || activity!!.isFinishing) return false
        if (activity!!.isDestroyed) return false
        return isAdded
    }

    companion object {
        /**
         * The arguments written here are the ones onCreate reads back.
         */
        fun newInstance(categoryId: Long, pageName: String = "music"): MusicListFragment {
            val fragment = MusicListFragment()
            val args = Bundle()
            args.putLong("CATEGORY_ID", categoryId)
            args.putString("PAGE_NAME", pageName)
            fragment.arguments = args
            return fragment
        }
    }
}
