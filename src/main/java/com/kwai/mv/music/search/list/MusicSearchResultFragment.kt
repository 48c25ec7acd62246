/*
 * Shows music search results as a paged list and keeps each row's play state in step with events
 * on the app-wide EventBus, handling only those for the search category -3. setSearchKeyword gives
 * the keyword to the search loader and refreshes. An ItemOffsetEvent starts a download through the
 * shared MusicDownloadManager, whose listener calls playMusic when the file is ready. playMusic
 * asks for playback through a MusicCallbackEvent whose callback moves the row from LOADING to
 * PLAYING.
 */
package com.kwai.mv.music.search.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.list.BaseListFragment
import app.loader.flow.BaseItemAdapter
import app.loader.pager.PagingController
import app.loader.view.ViewState
import app.music.category.MusicCategoryAdapter
import app.music.category.MusicEmptyPresenter
import app.music.event.ItemOffsetEvent
import app.music.event.MusicCallbackEvent
import app.music.event.MusicToggleEvent
import app.music.event.PositionEvent
import app.music.event.StopEvent
import app.music.event.TimedItemEvent
import app.music.lyric.MusicDownloadManager
import app.music.lyric.MusicDownloadManager.MusicListener
import app.music.model.StatefulMusic
import app.music.model.StatefulMusic.PlayState
import app.music.page.R
import a.a.a.musicsearch.request.MusicSearchRequest
import app.res.AppContext
import com.braderia.gifshow.bean.Music
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicSearchResultFragment : BaseListFragment<StatefulMusic>() {

    companion object {
        /**
         * True only while the fragment is added and its activity exists and is neither finishing
         * nor destroyed; playMusic's callback checks this because it can run after the screen is
         * gone.
         */
        fun isFragmentActive(musicSearchResultFragment: MusicSearchResultFragment): Boolean {
            return musicSearchResultFragment.activity != null &&
                    !musicSearchResultFragment.activity!!.isFinishing &&
                    !musicSearchResultFragment.activity!!.isDestroyed &&
                    musicSearchResultFragment.isAdded
        }

        /**
         * Lets the download listener, an anonymous object, reach playMusic on its fragment.
         */
        fun notifyMusicSelected(musicSearchResultFragment: MusicSearchResultFragment, pendingMusic: Music) {
            musicSearchResultFragment.playMusic(pendingMusic)
        }

    }

    override fun createStatusView(): ViewState {
        return MusicEmptyPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.frament_base_recycler_view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frament_base_recycler_view, container, false)
    }

    override fun createDataProvider(): BaseItemAdapter<StatefulMusic> {
        // -3 is the category id of the search results
        return MusicCategoryAdapter(-3L, "music_search")
    }

    override fun createDataLoader(): PagingController<*, StatefulMusic> {
        return MusicSearchRequest()
    }

    /**
     * Kept so onDestroy can take this listener off the shared download manager.
     */
    private var musicListener: MusicListener? = null

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        musicListener?.let { MusicDownloadManager.InstanceHolder.INSTANCE.listeners.remove(it) }
        musicListener = null
    }

    /**
     * Keeps one row active: skipping the row named by the event, it resets the first other row
     * that is not IDLE and stops there. For example, with A PLAYING and B LOADING and an event for
     * B, A becomes IDLE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TimedItemEvent) {
        if (event.categoryId != -3L) {
            return
        }
        val adapter: BaseItemAdapter<StatefulMusic> = dataProvider ?: return
        val stream = adapter.items
        for (pos in stream.indices) {
            val item = stream[pos]
            if (item.music.mId == event.item.music.mId) {
                continue
            }
            if (item.playState !== PlayState.IDLE) {
                item.playState = PlayState.IDLE
                adapter.notifyItemChanged(pos)
                break
            }
        }
    }

    /**
     * Posting StopEvent when hidden lets playback stop while the results are out of sight.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            EventBus.getDefault().post(StopEvent())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * The cast holds because createDataLoader returns a MusicSearchRequest.
     */
    fun setSearchKeyword(keyword: String) {
        EventBus.getDefault().post(PositionEvent(-3L))
        (dataLoader as MusicSearchRequest).keyword = keyword
        triggerRefresh()
    }

    /**
     * Clearing the manager's listeners first leaves only this listener, so only the newest request
     * is answered. The ready callback plays only while some row is still LOADING, so a download
     * that ends after the row was reset does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ItemOffsetEvent) {
        if (event.categoryId != -3L) {
            return
        }
        if (dataProvider == null) {
            return
        }
        val downloadManager = MusicDownloadManager.InstanceHolder.INSTANCE
        downloadManager.listeners.clear()
        val listener = object : MusicListener {
            override fun onMusicReady(music: Music) {
                val anyMatch = dataProvider!!.items.any { it.playState === PlayState.LOADING }
                if (anyMatch) {
                    notifyMusicSelected(this@MusicSearchResultFragment, music)
                }
            }
        }
        musicListener = listener
        downloadManager.listeners.add(listener)
        downloadManager.prepare(event.item.music, AppContext.get().getDir("MV_MUSIC", Context.MODE_PRIVATE))
    }

    fun playMusic(music: Music) {
        EventBus.getDefault().post(MusicCallbackEvent(music) {
            if (!isFragmentActive(this@MusicSearchResultFragment) || dataProvider == null) {
                return@MusicCallbackEvent
            }
            // Only the first row with the same id is looked at; it moves to PLAYING only if still
            // LOADING, so a row reset meanwhile stays as it is.
            for (index in dataProvider!!.items.indices) {
                val item: StatefulMusic = dataProvider!!.items[index]
                if (music.mId == item.music.mId) {
                    if (item.playState === PlayState.LOADING) {
                        item.playState = PlayState.PLAYING
                        dataProvider!!.notifyItemChanged(index)
                    }
                    break
                }
            }
        })
    }

    /**
     * Not filtered by category: any toggle updates the matching row, setting mRelation to 2 when
     * enabled and 0 otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MusicToggleEvent) {
        if (dataProvider == null) {
            return
        }
        val stream = dataProvider!!.items
        for (index in stream.indices) {
            val item = stream[index]
            val music = item.music
            if (music.mId == event.music.mId) {
                music.mRelation = if (event.enabled) 2 else 0
                dataProvider!!.notifyItemChanged(index)
                break
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
