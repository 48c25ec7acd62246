/*
 * Category grid adapter that can cap the visible cells and turn the last capped slot into a
 * show-more cell. With maxCount 10 and 25 items collapsed, it shows 10 cells and position 9 is
 * moreItem; expanded, all 25 show with no more cell.
 */
package a.a.a.music.recommend.item

import android.view.View
import android.view.ViewGroup
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.diary.decor.AppUtils
import app.music.page.DrawableRes
import app.core.main.music.R
import app.music.page.StringResources
import app.music.model.CategoryItem
import app.cache.ResourceUtils

class MusicCategoryAdapter
@JvmOverloads constructor(val maxCount: Int = 0) : BaseItemAdapter<CategoryItem>() {

	// maxCount - 1; with the default 0 this is -1, so no position matches.
	private var moreIndex = -1

	private val moreItem by lazy {
		CategoryItem().apply {
			// -999 is the id MusicCategoryPresenter reads as a request to expand the grid.
			id = -999L
			cachedIndex = DrawableRes.ic_music_category_more
			name = ResourceUtils.getString(StringResources.show_more)
		}
	}

	var expanded = false

	init {
		moreIndex = maxCount - 1
	}

	override fun getItemCount(): Int {
		return if (!expanded && maxCount > 0) {
			super.getItemCount().coerceAtMost(maxCount)
		} else {
			super.getItemCount()
		}
	}

	override fun createView(parent: ViewGroup, viewType: Int): View {
		return AppUtils.inflateView(parent, R.layout.item_music_category)
	}

	override fun createPresenter(viewType: Int): ItemPresenter<CategoryItem> {
		return CategoryViewHolder()
	}

	override fun getItem(position: Int): CategoryItem? {
		// With maxCount or more items, the real item at moreIndex stays hidden behind the more
		// cell until expanded.
		return if (!expanded && position == moreIndex) {
			moreItem
		} else super.getItem(position) as CategoryItem?
	}
}
