package app.template.favorite

import android.widget.TextView
import app.diary.decor.AppUtils
import app.home.R
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.KTemplate

/**
 * Holds no state, so each bind fully overwrites the duration text left by a recycled row.
 */
class DurationItemPresenter : ItemPresenter<KTemplate>() {
    private val mDurationView by AppUtils.lazyView<TextView>(this, R.id.duration_text_view)

    override fun bind(model: KTemplate, context: ItemViewHolder.ItemContext) {
        mDurationView.text = AppUtils.formatDuration(model.duration)
    }
}
