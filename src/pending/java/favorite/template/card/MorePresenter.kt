package favorite.template.card

import app.res.BaseActivity
import app.diary.decor.lazyView
import app.dialog.BottomMenuDialogFragment
import app.dialog.BottomMenuDialogFragment.MenuItem
import app.dialog.BottomMenuDialogFragment.OnMenuItemClickListener
import app.dialog.show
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
import app.player.VideoPlayer
import app.player.holder.list.ListHolder
import app.common.AppUtils
import org.greenrobot.eventbus.EventBus
import android.widget.ImageView
import androidx.fragment.app.Fragment

class MorePresenter : ListHolder<MvTemplate>() {
  private val mMoreView: ImageView by lazyView(ViewIds.more_view)

  override fun onCreate() {
    val drawable = AppUtils.getDrawable(DrawableIds.more_grey_normal)
    mMoreView.setImageDrawable(drawable)
  }

  override fun bind(any: MvTemplate, callerContext: ItemViewHolder.ItemContext) {
    super.bind(any, callerContext)
    // The listener is set on every bind so a recycled view acts on its current item.
    mMoreView.setOnClickListener { showMoreMenu() }
  }

  private fun showMoreMenu() {
    val items: MutableList<MenuItem> = ArrayList()
    items.add(MenuItem(StringIds.delete, false))
    items.add(MenuItem(StringIds.cancel, true))
    BottomMenuDialogFragment().apply {
      title = null
      itemClickListener = OnMenuItemClickListener { result, requestCode ->
        if (StringIds.delete == requestCode) { //删除收藏
          removeItem()
          Analytics.logEvent("Click", "CollectDelete", mapOf("templateId" to item!!.templateId))
        }
        result.dismiss()
      }
      dismissListener = null
      cancelListener = null
      keyListener = null
      menuItems.addAll(items)
    }.show(callerContext!!.getFragment<Fragment>().activity as BaseActivity)

  }

  private fun removeItem() {
    callerContext?.getFragment<BaseListFragment>()?.let { fragment ->
      //adapter 删除数据
      val adapter = fragment.originAdapter as FavoriteAdapter
      // The index is read before removal. -1 means the item was absent, so no removal is notified.
      val index = adapter.items.indexOf(item)
      adapter.items.remove(item)
      if (index != -1) {
        adapter.notifyItemRemoved(index)
      }
      //pageList 删除数据
      val pageList = fragment.pageList as FavoriteDataSource
      // The page list is also trimmed so it stays in step with the adapter's items.
      pageList.items.remove(item)
      // Removing the last favorite leaves an empty list, so the retry status view is shown.
      if (adapter.isEmpty) {
        fragment.statusView?.showRetry()
      }
      // If this card is playing, playback is stopped before the card goes away.
      if (isCurrentPlayer) {
        (player as VideoPlayer).release()//停止播放
      }
      // Local removal happens first. LoadTarget is posted from the delete request's callback.
      // item!! throws if no item is bound.
      FavoriteApi.deleteFavorite(item!!.templateId)
          .a(SchedulerProvider.mainScheduler)
          .d { EventBus.getDefault().post(LoadTarget(item!!, null, false)) }
    }
  }
}
