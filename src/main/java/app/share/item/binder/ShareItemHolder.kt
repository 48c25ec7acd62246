/*
 * Binds a share item's icon and click handler. On click it maps the item's package name to a share
 * channel on VideoShareHelper.
 */
package app.share.item.binder

import android.view.View
import android.widget.ImageView
import app.R
import app.diary.decor.AppUtils
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.share.item.ShareItem
import app.share.video.ShareCallback
import app.share.video.VideoShareHelper

class ShareItemHolder(val shareHandler: VideoShareHelper, val shareCallback: ShareCallback) :
    ItemPresenter<ShareItem>() {

    /**
     * Both views are looked up by id lazily through AppUtils.lazyView.
     */
    val mShareContainer: View by AppUtils.lazyView(this, R.id.share_container)
    val mShareIconView: ImageView by AppUtils.lazyView(this, R.id.share_btn)

    fun shareTo(shareItem: ShareItem) {
        // Three package names map to the channel keys "wechat", "qq" and "weibo", and one goes to
        // shareToKwai. Any other package name, including null, falls through to "system".
        when (shareItem.packageName) {
            "com.tencent.mm" -> {
                shareHandler.shareToApp("wechat", shareCallback)
            }
            "com.tencent.mobileqq" -> {
                shareHandler.shareToApp("qq", shareCallback)
            }
            "com.sina.weibo" -> {
                shareHandler.shareToApp("weibo", shareCallback)
            }
            "com.smile.gifmaker" -> {
                shareHandler.shareToKwai(shareCallback)
            }
            else -> {
                shareHandler.shareToApp("system", shareCallback)
            }
        }
    }

    override fun onBind(shareItem: ShareItem, context: ItemViewHolder.ItemContext) {
        mShareIconView.setImageResource(shareItem.shareIcon)

        // A new listener is built on every bind and captures the current item, so a recycled view
        // shares the item it was last bound to.
        mShareContainer.setOnClickListener(ShareItemClickListener(this, shareItem))
    }
}
