/*
 * Renders WordModel items in one of two layouts chosen by the picture's shape. Items wider than
 * tall get view type 2 and item_word_effect_tb; all other items get type 1 and
 * item_word_effect_lr. The same view type is handed to WordItemGroup, which binds each item.
 */
package app.garmedor.ui

import android.view.View
import android.view.ViewGroup
import app.diary.decor.AppUtils
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.garmedor.R
import app.garmedor.model.WordModel
import app.words.item.WordItemGroup

class GarmeDorAdapter: BaseItemAdapter<WordModel>() {
    override fun getItemViewType(position: Int): Int {
        val wordModel = items[position]
        // For 1080x720 the type is 2; a square 720x720 gets type 1.
        return if (wordModel.height < wordModel.width) {
            2
        } else {
            1
        }
    }

    override fun createView(viewGroup: ViewGroup, viewType: Int): View {
        val inflateView: View
        when (viewType) {
            1 -> inflateView = AppUtils.inflateView(viewGroup, R.layout.item_word_effect_lr)
            2 -> inflateView = AppUtils.inflateView(viewGroup, R.layout.item_word_effect_tb)
            else -> inflateView = AppUtils.inflateView(viewGroup, R.layout.item_word_effect_lr)
        }
        return inflateView
    }

    override fun createPresenter(viewType: Int): ItemPresenter<WordModel> {
        return WordItemGroup(viewType)
    }
}
