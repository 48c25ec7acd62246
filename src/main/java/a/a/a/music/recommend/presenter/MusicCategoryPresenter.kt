/*
 * Loads music categories into a five-column grid and reacts to category clicks arriving over
 * EventBus. onCreate registers for events, and onDestroy unregisters, disposes the load and drops
 * the adapter. onBind sets up the grid, then starts the first load. A PlaylistEvent either expands
 * the grid or logs the click and opens that category; a PositionEvent retries the load after an
 * error has hidden the grid.
 */
package a.a.a.music.recommend.presenter

import a.a.a.music.recommend.item.MusicCategoryAdapter
import a.a.a.music.recommend.model.MusicCallerContext
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdapterBase
import app.diary.decor.AppUtils
import app.log.Analytics
import app.music.page.ViewIds
import app.music.api.MusicApi
import app.music.event.PlaylistEvent
import app.music.event.PositionEvent
import app.network.retrofit.SchedulerProvider
import app.widget.StaggeredSpacingDecoration
import com.kwai.mv.music.category.MusicCategoryActivity
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicCategoryPresenter : AdapterBase<Any, MusicCallerContext>() {

	/**
	 * Internal so CloseUpClickListener can collapse the grid; null before bind and after destroy.
	 */
	internal var categoryAdapter: MusicCategoryAdapter? = null

	private val categoryRecyclerView: RecyclerView by AppUtils.bindView(this, ViewIds.grid_recycler_view)

	private var loadDisposable: Disposable? = null

	internal val closeUpView: View by AppUtils.bindView(this, ViewIds.close_up_view)

	override fun onBind(item: Any, ctx: MusicCallerContext) {
		val activity = ctx.activity
		// Vertical scrolling is turned off so the grid never scrolls on its own.
		categoryRecyclerView.layoutManager = object : GridLayoutManager(activity, 5) {
			override fun canScrollVertically(): Boolean = false
		}
		categoryRecyclerView.addItemDecoration(StaggeredSpacingDecoration(AppUtils.dpToPx(5F), AppUtils.dpToPx(10F), AppUtils.dpToPx(10F), AppUtils.dpToPx(20F)))
		// Collapsed, at most 10 cells show, two rows of five, with the tenth as the more cell.
		categoryAdapter = MusicCategoryAdapter(10)
		categoryRecyclerView.adapter = categoryAdapter
		closeUpView.setOnClickListener(CloseUpClickListener(this))
		loadCategories()
	}

	override fun onCreate() {
		EventBus.getDefault().register(this)
	}

	override fun onDestroy() {
		EventBus.getDefault().unregister(this)
		loadDisposable?.dispose()
		categoryAdapter = null
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: PlaylistEvent) {
		val playlistId = event.playlistId
		if (playlistId == -999L) {
			val adapter = categoryAdapter
			if (adapter != null && adapter.maxCount > 0) {
				adapter.expanded = true
				adapter.notifyDataSetChanged()
			}
			// Shown even when the adapter is null or uncapped.
			closeUpView.visibility = View.VISIBLE
		} else {
			val params = ArrayMap<String, Any>()
			params["categoryId"] = playlistId
			Analytics.reporter.logEvent("Click", "MusicTabClick", params)

			val caller = callerContext
			if (caller != null) {
				val activity = caller.activity
				// 10011 is the request code that ActivityResultPresenter checks; a null name is
				// sent as an empty string.
				activity.startActivityForResult(MusicCategoryActivity.createIntent(activity, event.playlistId, event.name ?: ""), 10011)
			}
		}
	}

	fun loadCategories() {
		// Results arrive on the main scheduler. The grid is filled only if the caller is still
		// live and the list is non-empty, so an empty list leaves visibility unchanged. Any error
		// hides the grid, which the PositionEvent handler uses as its retry signal.
		loadDisposable = MusicApi.getMusicCategories()
			.map { it.items }
			.observeOn(SchedulerProvider.mainScheduler)
			.subscribe({ response ->
				if (isReady() && !response.isEmpty()) {
					categoryRecyclerView.visibility = View.VISIBLE
					categoryAdapter?.setItems(response)
					categoryAdapter?.notifyDataSetChanged()
				}
			}) { categoryRecyclerView.visibility = View.GONE }
	}

	/**
	 * False before bind, when there is no caller context, or once the activity is finishing or
	 * destroyed or the fragment is no longer added.
	 */
	private fun isReady() = callerContext?.let {
		!it.activity.isDestroyed && !it.activity.isFinishing && it.fragment.isAdded
	} ?: false

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: PositionEvent) {
		// Reacts only to category 629, the same id MusicListPresenter passes to MusicListFragment.
		if (event.categoryId != 629L) {
			return
		}
		// Only the load's error path hides the grid, so the pending load is cancelled and a fresh
		// one starts.
		if (categoryRecyclerView.visibility == View.GONE) {
			loadDisposable?.dispose()
			loadCategories()
		}
	}
}
