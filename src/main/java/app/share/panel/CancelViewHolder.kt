/*
 * Wires the panel's cancel button so that a tap calls onComplete on the dialog config's callback
 * and then dismisses the dialog.
 */
package app.share.panel

import android.view.View
import app.diary.decor.AppUtils
import app.factory3.ShareInfo
import app.factory3.ViewIds
import app.ui.binding.AdapterBase

/**
 * Cancel view holder.
 */
class CancelViewHolder : AdapterBase<ShareInfo, ShareItemState>() {

    /**
     * Cancel button.
     */
    private val cancelView: View by AppUtils.bindView(this, ViewIds.cancel_view)

    /**
     * Bind views.
     */
    override fun bindViews() {
        cancelView.setOnClickListener {
            // Each step is skipped when any link in its null-safe chain is null.
            callerContext?.config?.callback?.onComplete()
            callerContext?.config?.dismiss()
        }
    }
}
