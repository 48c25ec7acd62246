package app.template.favorite

import android.widget.TextView
import app.diary.decor.AppUtils
import app.home.R
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate

/**
 * Rebinding a recycled row replaces the previous item's name with this template's.
 */
class NameItemPresenter : ItemPresenter<MvTemplate>() {
    private val mNameView by AppUtils.lazyView<TextView>(this, R.id.name_view)

    override fun onBind(model: MvTemplate, context: ItemViewHolder.ItemContext) {
        mNameView.text = model.templateDisplayName
    }
}
