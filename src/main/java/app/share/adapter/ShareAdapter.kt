/*
 * Adapter for a list of share platform entries: each row view is inflated from the item_share
 * layout and bound by a fresh ShareItemHolder presenter, whatever the view type.
 */
package app.share.adapter

import android.view.View
import android.view.ViewGroup
import app.diary.decor.AppUtils
import app.factory3.R
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.share.adapter.holder.ShareItemHolder
import app.share.platform.SharePlatformType

class ShareAdapter : BaseItemAdapter<SharePlatformType>() {
    override fun createPresenter(viewType: Int): ItemPresenter<SharePlatformType> {
        return ShareItemHolder()
    }

    override fun createView(parent: ViewGroup, viewType: Int): View {
        return AppUtils.inflateView(parent, R.layout.item_share)
    }
}
