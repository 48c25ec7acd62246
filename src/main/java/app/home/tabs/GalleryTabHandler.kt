/*
 * Binds the gallery tab button so that a click shows the gallery tab through the caller context's
 * tab manager and logs a tab-click event.
 */
package app.home.tabs

import android.view.View
import app.diary.decor.AppUtils
import app.home.ResourceIds
import app.log.Analytics
import app.ui.binding.AdapterBase

class GalleryTabHandler : AdapterBase<Any, Any>() {
    private val mGalleryTabView: View by AppUtils.view(this, ResourceIds.gallery_tab_button)
    
    override fun onBind(state: Any, callerContext: Any) {
        // The cast is unchecked, so binding with anything other than a CallerContext throws
        // ClassCastException.
        val context = callerContext as CallerContext
        mGalleryTabView.setOnClickListener(GalleryTabClickListener(this))
    }

    companion object {
        @JvmStatic
        fun onGalleryTabClick(handler: GalleryTabHandler) {
            // Relies on onBind having already run with a CallerContext; otherwise the cast fails.
            val context = handler.callerContext as CallerContext
            context.tabManager.showGalleryTab()
            Analytics.reporter.logEvent("Click", "ClickHomeTab", null)
        }
    }
}
