/*
 * Feeds MaskFilterConfig items into the list. Every cell is inflated from item_list_cell and bound
 * by a new TemplateItemHolder whatever the view type, so all cells share one layout.
 */
package app.template.list.adapter

import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.alignment.MaskFilterConfig
import app.diary.decor.AppUtils
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.template.list.holder.TemplateItemHolder

class TemplateListAdapter: BaseItemAdapter<MaskFilterConfig>() {
    override fun createView(parent: ViewGroup, viewType: Int): View {
        return AppUtils.inflateView(parent, LayoutIds.item_list_cell)
    }

    override fun createPresenter(viewType: Int): ItemPresenter<MaskFilterConfig> {
        return TemplateItemHolder()
    }
}
