package app.template.favorite

import android.widget.TextView
import app.diary.decor.AppUtils
import app.home.R
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.KTemplate

class PhotoCountItemPresenter : ItemPresenter<KTemplate>() {
    private val mPicCountView by AppUtils.lazyView<TextView>(this, R.id.photo_count)

    override fun bind(model: KTemplate, context: ItemViewHolder.ItemContext) {
        // The count is shown as a plain decimal, so 5 is displayed as "5".
        mPicCountView.text = model.visibleMaterialCount.toString()
    }
}
