package app.share.item.binder

import android.view.View
import app.mv.api.MvApiHolder
import app.share.item.ShareItem
import y.a.u.b.a_2

class ShareItemClickListener(private val holder: ShareItemHolder, private val item: ShareItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The share starts first; the String cast below throws if key 666 is missing or not a
        // String.
        holder.shareTo(item)

        // 666 holds the template id stored by the adapter
        val templateId = holder.getExtra(666) as String

        MvApiHolder.editMvApi.getShareVideo(templateId)
            .a(a_2.d, a_2.d)
    }
}
