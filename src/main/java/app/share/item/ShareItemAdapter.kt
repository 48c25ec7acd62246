/*
 * Adapter for share-target items. It inflates the share_item layout and creates a
 * ShareItemDelegates presenter that carries the share helper and callback into each bound item.
 */
package app.share.item

import android.view.View
import android.view.ViewGroup
import app.R
import app.diary.decor.AppUtils
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.share.item.binder.ShareItemDelegates
import app.share.video.ShareCallback
import app.share.video.VideoShareHelper

class ShareItemAdapter(
    val shareHandler: VideoShareHelper,
    val shareCallback: ShareCallback,
    templateId: String
) : BaseItemAdapter<ShareItem>() {

    init {
        // Stores the template id under key 666. ShareItemClickListener reads the same key and
        // casts it to String when requesting the share video.
        savedStates.put(666, templateId)
    }

    override fun createView(group: ViewGroup, viewType: Int): View {
        return AppUtils.inflateView(group, R.layout.share_item)
    }

    override fun createPresenter(viewType: Int): ItemPresenter<ShareItem> {
        return ShareItemDelegates(shareHandler, shareCallback)
    }
}
