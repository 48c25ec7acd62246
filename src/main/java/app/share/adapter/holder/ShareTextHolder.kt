/*
 * Child presenter that writes a share platform's label into the row's share_text_view;
 * ShareItemHolder attaches it to that view id alongside the icon presenter.
 */
package app.share.adapter.holder

import android.widget.TextView
import app.diary.decor.AppUtils
import app.factory3.R
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.share.platform.SharePlatformType

class ShareTextHolder : ItemPresenter<SharePlatformType>() {

    private val mNameView: TextView by AppUtils.bindView(this, R.id.share_text_view)

    override fun onBind(item: SharePlatformType, context: ItemViewHolder.ItemContext) {
        mNameView.setText(item.label)
    }

}
