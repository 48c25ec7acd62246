/*
 * Composite presenter for one share item that joins the icon and click presenter with the name
 * presenter.
 */
package app.share.item.binder

import app.loader.flow.ItemPresenter
import app.share.item.ShareItem
import app.share.video.ShareCallback
import app.share.video.VideoShareHelper

class ShareItemDelegates(shareHandler: VideoShareHelper, shareCallback: ShareCallback) :
    ItemPresenter<ShareItem>() {

    init {
        // Both sub-presenters are registered with the same first argument, 0.
        add(0, ShareItemHolder(shareHandler, shareCallback))
        add(0, ShareNameHolder())
    }
}
