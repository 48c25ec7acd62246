/*
 * Child presenter that shows a share platform's icon drawable in the row's share_icon_view;
 * ShareItemHolder attaches it to that view id.
 */
package app.share.adapter.holder

import android.widget.ImageView
import app.diary.decor.AppUtils
import app.factory3.R
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.share.platform.SharePlatformType

class ShareIconHolder : ItemPresenter<SharePlatformType>() {

    private val mIconView: ImageView by AppUtils.bindView(this, R.id.share_icon_view)

    override fun onBind(item: SharePlatformType, context: ItemViewHolder.ItemContext) {
        mIconView.setImageDrawable(item.icon)
    }

}
