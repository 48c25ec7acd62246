/*
 * Shows local music in a recycler list under list id -2, loaded by MusicListLoader and held by
 * MusicCategoryAdapter, and keeps row play states in step with EventBus events. The fragment
 * registers on the default bus when its view is created and unregisters in onDestroy. Handlers run
 * on the main thread, and each one changes at most one row and notifies only that row's index.
 */
package app.music.list2

import android.os.Bundle
import android.view.View
import app.feed.list.BaseListFragment
import app.loader.flow.BaseItemAdapter
import app.loader.pager.PagingController
import app.loader.view.ViewState
import app.music.category.MusicCategoryAdapter
import app.music.category.MusicEmptyPresenter
import app.music.event.MusicCallbackEvent
import app.music.event.MusicItemEvent
import app.music.event.ResetEvent
import app.music.event.TimedItemEvent
import app.music.model.StatefulMusic
import app.res.LayoutIds
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicListFragment : BaseListFragment<StatefulMusic>() {
  override fun useDefaultPlugins(): Boolean = false

  override fun getLayoutId(): Int = LayoutIds.frament_base_recycler_view

  override fun createDataProvider(): BaseItemAdapter<StatefulMusic> {
    // -2 is the feed id of the local music list
    return MusicCategoryAdapter(-2L, "music_local")
  }

  override fun createStatusView(): ViewState = MusicEmptyPresenter(this)

  override fun createDataLoader(): PagingController<*, StatefulMusic> = MusicListLoader()

  /**
   * The row is not changed here. The posted callback, whenever a subscriber runs it, finds the
   * first row with the same mPath and moves it from LOADING to PLAYING. Before that, it checks
   * that the activity is still alive and the adapter still exists.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: MusicItemEvent) {
    org.greenrobot.eventbus.EventBus.getDefault().post(MusicCallbackEvent(event.item.music) {
      if (isActivityAlive(this) && dataProvider != null) {
        val items = dataProvider!!.items
        var position = 0
        for (target in items) {
          val index = position++
          if (event.item.music.mPath != target.music.mPath) continue

          if (target.playState == StatefulMusic.PlayState.LOADING) {
            target.playState = StatefulMusic.PlayState.PLAYING
            dataProvider!!.notifyItemChanged(index)
          }
          // Stops at the first path match, so a later row with the same path stays as it is.
          break
        }
      }
    })
  }

  /**
   * Only the first row that is not IDLE is reset, and then the handler returns. A null or empty
   * list does nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ResetEvent) {
    if (dataProvider == null) return

    val items: List<StatefulMusic>? = dataProvider!!.items
    if (items != null) {
      var position = 0
      for (target in items) {
        val index = position++
        if (target.playState == StatefulMusic.PlayState.IDLE) continue

        target.playState = StatefulMusic.PlayState.IDLE
        dataProvider!!.notifyItemChanged(index)
        return
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: TimedItemEvent) {
    // Only events for this list's id -2 apply. The first row that is not idle and has a different
    // mPath becomes IDLE. Example: rows A PLAYING and B IDLE, event for B: A becomes IDLE.
    if (event.categoryId != -2L) return
    if (dataProvider == null) return

    val items = dataProvider!!.items
    var pos = 0
    for (target in items) {
      val index = pos++

      if (target.music.mPath != event.item.music.mPath && target.playState != StatefulMusic.PlayState.IDLE) {
        target.playState = StatefulMusic.PlayState.IDLE
        dataProvider!!.notifyItemChanged(index)
        return
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The check avoids a second registration, which EventBus rejects with an exception.
    if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
      org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }
  }

  companion object {
    private fun isActivityAlive(fragment: MusicListFragment): Boolean {
      return fragment.activity != null && !fragment.activity!!.isFinishing && !fragment.activity!!.isDestroyed && fragment.isAdded
    }
  }
}
