/*
 * Presenter that writes a share item's display name into the share_name TextView.
 */
package app.share.item.binder

import android.widget.TextView
import app.R
import app.diary.decor.AppUtils
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.share.item.ShareItem

class ShareNameHolder : ItemPresenter<ShareItem>() {

    override fun onBind(shareItem: ShareItem, context: ItemViewHolder.ItemContext) {
        // A null shareName makes the TextView show empty text.
        mShareNameView.setText(shareItem.shareName)
    }

    /**
     * Declared after onBind, but resolved lazily on first access, so the declaration order does
     * not matter.
     */
    val mShareNameView: TextView by AppUtils.lazyView(this, R.id.share_name)
}
