/*
 * Supplies the filter list: each row is inflated from item_list_cell and bound by a new
 * FilterViewHolder presenter, which shows the FilterModel's cover, selection mark and name.
 */
package filter.adapter

import android.view.View
import android.view.ViewGroup
import app.R
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.diary.decor.AppUtils
import com.braderia.gifshow.bean.FilterModel
import filter.item.FilterViewHolder

/**
 * @FileName FilterListAdapter
 * @Description 滤镜列表
 */
class FilterListAdapter : BaseItemAdapter<FilterModel>() {
    override fun createView(parent: ViewGroup, viewType: Int): View {
        return AppUtils.inflateView(parent, R.layout.item_list_cell)
    }

    override fun createPresenter(viewType: Int): ItemPresenter<FilterModel> {
        return FilterViewHolder()
    }
}
