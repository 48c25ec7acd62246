/*
 * Shows the template's display name in the name view; the bound item is cast to MvTemplate, so any
 * other item type throws.
 */
package app.feed.card

import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.res.drawable2.ViewIds
import app.diary.decor.AppUtils
import android.widget.TextView

class NameCard : ItemPresenter<Any>() {

    private val nameView: TextView by AppUtils.lazyView(this, ViewIds.name_view)

    override fun onBind(item: Any?, context: ItemViewHolder.ItemContext?) {
        val template = item as MvTemplate
        nameView.text = template.templateDisplayName
    }
}
