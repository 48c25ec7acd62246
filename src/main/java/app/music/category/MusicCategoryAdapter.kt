/*
 * Supplies the row factory for a music category list. Every row gets a new MusicItemPresenterGroup
 * carrying this adapter's categoryId and categoryPage, and its view is inflated from
 * item_category_music. viewType is ignored in both methods.
 */
package app.music.category

import app.diary.decor.AppUtils
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.music.category.item.MusicItemPresenterGroup
import app.music.model.StatefulMusic
import app.music.page.LayoutRes
import android.view.View
import android.view.ViewGroup

class MusicCategoryAdapter(val categoryId: Long,
                           val categoryPage: String) : BaseItemAdapter<StatefulMusic>() {

    override fun createPresenter(viewType: Int): ItemPresenter<StatefulMusic> {
        return MusicItemPresenterGroup(categoryId, categoryPage)
    }

    override fun createView(parent: ViewGroup, viewType: Int): View {
        return AppUtils.inflateView(parent, LayoutRes.item_category_music)
    }
}
