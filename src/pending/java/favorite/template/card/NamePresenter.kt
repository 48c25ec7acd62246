package favorite.template.card

import app.diary.decor.lazyView
import app.favorite.ViewIds
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import android.widget.TextView

class NamePresenter : ItemPresenter<MvTemplate>() {
  private val mNameView: TextView by lazyView(ViewIds.name_view)
  /**
   * The text is set on every bind so a recycled view never shows the previous name.
   */
  override fun bind(any: MvTemplate, callerContext: ItemViewHolder.ItemContext) {
    mNameView.text = any.templateDisplayName
  }
}
