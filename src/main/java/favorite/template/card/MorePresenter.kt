/*
 * Shows a more button on a favorite template card that opens a bottom menu with delete and cancel.
 * Choosing delete removes the bound template from the list adapter and the data source, shows the
 * retry state once the list is empty, releases the player if it is playing this card, and then
 * asks the server to delete the favorite.
 */
package favorite.template.card

import app.diary.decor.lazyView
import app.dialog.BottomMenuDialogFragment
import app.dialog.BottomMenuDialogFragment.MenuItem
import app.dialog.BottomMenuDialogFragment.OnMenuItemClickListener
import app.favorite.DrawableIds
import app.favorite.StringIds
import app.favorite.ViewIds
import app.favorite.api.FavoriteApi
import app.favorite.list.FavoriteAdapter
import app.favorite.list.FavoriteDataSource
import app.launch.LoadTarget
import app.feed.list.BaseListFragment
import app.loader.flow.ItemViewHolder
import app.log.Analytics
import app.model.MvTemplate
import app.network.retrofit.SchedulerProvider
import app.player.KwaiMediaPlayer2
import app.cache.ResourceUtils
import app.player.holder.list.ListHolder
import app.common.AppUtils
import org.greenrobot.eventbus.EventBus
import android.widget.ImageView
import androidx.fragment.app.Fragment

class MorePresenter : ListHolder<MvTemplate>() {
  private val mMoreView: ImageView by lazyView(ViewIds.more_view)

  override fun onCreate() {
    val drawable = ResourceUtils.getDrawable(DrawableIds.more_grey_normal)
    mMoreView.setImageDrawable(drawable)
  }

  override fun bind(any: MvTemplate, callerContext: ItemViewHolder.ItemContext) {
    super.bind(any, callerContext)
    // Set again on every bind; the menu acts on whatever model is bound when delete is chosen.
    mMoreView.setOnClickListener { showMoreMenu() }
  }

  private fun showMoreMenu() {
    val items: MutableList<MenuItem> = ArrayList()
    items.add(MenuItem(StringIds.delete, false))
    items.add(MenuItem(StringIds.cancel, true))
    // Shown through the host's activity, so this throws if the caller context's model is not a
    // Fragment or has no activity.
    BottomMenuDialogFragment().apply {
      title = null
      // Menu items are matched by their string id; any choice, delete or cancel, dismisses the
      // menu.
      itemClickListener = OnMenuItemClickListener { result, requestCode ->
        if (StringIds.delete == requestCode) { //删除收藏
          removeItem()
          Analytics.reporter.logEvent("Click", "CollectDelete", mapOf("templateId" to model!!.templateId))
        }
        result.dismiss()
      }
      dismissListener = null
      cancelListener = null
      keyListener = null
      menuItems.addAll(items)
    }.show((callerContext!!.model as Fragment).activity!!.supportFragmentManager, null)

  }

  private fun removeItem() {
    (callerContext?.model as? BaseListFragment<*>)?.let { fragment ->
      //adapter 删除数据
      val adapter = fragment.dataProvider as FavoriteAdapter
      // Read before removal so the adapter gets the old position, e.g. the item at 3 gives
      // notifyItemRemoved(3); an item not found sends no notification.
      val index = adapter.items.indexOf(model)
      adapter.items.remove(model)
      if (index != -1) {
        adapter.notifyItemRemoved(index)
      }
      //pageList 删除数据
      val pageList = fragment.dataLoader as FavoriteDataSource
      pageList.items.remove(model)
      // Checked after both removals, so an empty list shows the retry state.
      if (adapter.hasNoItems()) {
        fragment.statusView?.showRetry()
      }
      if (isCurrentPlayer()) {
        (player as KwaiMediaPlayer2).release()//停止播放
      }
      // Local removal happens first. LoadTarget is posted from the delete request's callback.
      // model!! throws if no item is bound.
      FavoriteApi.deleteFavorite(model!!.templateId)
          .observeOn(SchedulerProvider.mainScheduler)
          .subscribe { EventBus.getDefault().post(LoadTarget(model!!, null, false)) }
    }
  }
}
