package app.template.favorite

import android.widget.TextView
import app.diary.decor.AppUtils
import app.home.R
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate

class PhotoCountItemPresenter : ItemPresenter<MvTemplate>() {
    private val mPicCountView by AppUtils.lazyView<TextView>(this, R.id.photo_count)

    override fun onBind(model: MvTemplate, context: ItemViewHolder.ItemContext) {
        // The count is shown as a plain decimal, so 5 is displayed as "5".
        mPicCountView.text = model.visibleMaterialCount.toString()
    }
}
