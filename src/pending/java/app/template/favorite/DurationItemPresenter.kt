package app.template.favorite

import android.widget.TextView
import app.diary.decor.AppUtils
import app.home.R
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate

/**
 * Holds no state, so each bind fully overwrites the duration text left by a recycled row.
 */
class DurationItemPresenter : ItemPresenter<MvTemplate>() {
    private val mDurationView by AppUtils.lazyView<TextView>(this, R.id.duration_text_view)

    override fun onBind(model: MvTemplate, context: ItemViewHolder.ItemContext) {
        mDurationView.text = AppUtils.formatDuration(model.duration)
    }
}
