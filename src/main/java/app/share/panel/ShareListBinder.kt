package app.share.panel

import app.factory3.ShareInfo
import app.factory3.ViewIds
import app.ui.binding.AdapterBase

/**
 * Share list binder.
 * Manages the share app list and cancel action.
 */
class ShareListBinder : AdapterBase<ShareInfo, ShareItemState>() {

    /**
     * Register holders.
     */
    init {
        // Each holder is bound to its own view id: the app grid and the cancel button.
        add(ViewIds.recycler_view, ShareAppListHolder())
        add(ViewIds.cancel_view, CancelViewHolder())
    }
}
