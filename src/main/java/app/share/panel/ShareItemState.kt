package app.share.panel

import androidx.fragment.app.FragmentActivity
import app.factory3.ShareDialogFragment

/**
 * Share item state holder.
 */
class ShareItemState(
    /**
     * Dialog config.
     */
    val config: ShareDialogFragment,
    context: FragmentActivity
)
