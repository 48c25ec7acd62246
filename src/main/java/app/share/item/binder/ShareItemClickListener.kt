/*
 * On click, starts sharing the item through its holder, then sends a getShareVideo request for the
 * stored template id.
 */
package app.share.item.binder

import android.view.View
import app.mv.api.MvApiHolder
import app.share.item.ShareItem
import io.reactivex.internal.functions.Functions

class ShareItemClickListener(private val holder: ShareItemHolder, private val item: ShareItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        holder.shareTo(item)

        // 666 holds the template id stored by the adapter
        val templateId = holder.callerContext!!.getExtra<Any>(666) as String

        // Both consumers are empty, so the response and any error are discarded, and the returned
        // Disposable is not kept.
        MvApiHolder.editMvApi.getShareVideo(templateId)
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
    }
}
