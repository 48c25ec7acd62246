/*
 * On each bind, attaches a CoverLayoutListener that sizes the cover view after the next global
 * layout.
 */
package app.cover.holder

import android.view.View
import app.diary.decor.AppUtils
import app.home.ResourceIds
import app.model.MvTemplate
import app.ui.binding.AdapterBase

class CoverViewHolder : AdapterBase<MvTemplate, CoverItem>() {
    val mCoverView: View by AppUtils.bindView(this, ResourceIds.cover_view)

    override fun bind(media: MvTemplate, extra: CoverItem) {
        mCoverView.viewTreeObserver.addOnGlobalLayoutListener(CoverLayoutListener(this, media))
    }

    companion object {
        /**
         * This is read once, on first access, so later changes to the screen width are not seen.
         */
        val screenWidth = AppUtils.getRealScreenWidth()
    }
}
