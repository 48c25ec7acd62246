/*
 * Draws one category cell with its icon and label and wires its click. onCreate keeps the inflated
 * view so each onBind can attach a listener for the current model.
 */
package a.a.a.music.recommend.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.loader.flow.ItemViewHolder
import app.loader.flow.ItemPresenter
import app.diary.decor.AppUtils
import app.music.page.DrawableRes
import app.music.page.ViewIds
import app.music.model.CategoryItem
import com.bumptech.glide.Glide

class CategoryViewHolder : ItemPresenter<CategoryItem>() {

	private val iconView: ImageView by AppUtils.bindView(this, ViewIds.image_view)

	private val labelView: TextView by AppUtils.bindView(this, ViewIds.text_view)

	private lateinit var itemView: View

	override fun onBind(model: CategoryItem, ctx: ItemViewHolder.ItemContext) {
		// A non-zero cachedIndex is loaded as a local drawable, which the adapter's more cell
		// sets; otherwise the icon comes from iconUrl, with a placeholder while loading.
		if (model.cachedIndex != 0) {
			Glide.with(context).load(model.cachedIndex).into(iconView)
		} else {
			Glide.with(context).load(model.iconUrl).placeholder(DrawableRes.bg_music_category_placeholder).into(iconView)
		}

		labelView.text = model.name

		// Set again on every bind so a recycled view posts its current model.
		itemView.setOnClickListener(CategoryClickListener(model))
	}

	override fun onCreate() {
		itemView = view
	}
}
