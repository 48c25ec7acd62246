/*
 * Binds the template tab button to a LibraryTabClickListener that carries this handler and its
 * CallerContext. Its static helpers let that listener show the template tab with a click log and
 * reach the handler's context for starting activities.
 */
package app.home.tabs

import android.content.Context
import android.view.View
import app.diary.decor.AppUtils
import app.home.ResourceIds
import app.log.Analytics
import app.ui.binding.AdapterBase

class TemplateTabHandler : AdapterBase<Any, Any>() {
    private val mTemplateTabView: View by AppUtils.view(this, ResourceIds.template_tab_button)
    
    override fun onBind(state: Any, callerContext: Any) {
        // The cast is unchecked, so any caller context of another type throws.
        val context = callerContext as CallerContext
        mTemplateTabView.setOnClickListener(LibraryTabClickListener(this, context))
    }

    companion object {
        @JvmStatic
        fun onTemplateTabClick(handler: TemplateTabHandler) {
            val context = handler.callerContext as CallerContext
            context.tabManager.showTemplateTab()
            Analytics.reporter.logEvent("Click", "ClickLibraryTab", null)
        }

        @JvmStatic
        fun getHostContext(handler: TemplateTabHandler): Context {
            return handler.getContext()
        }
    }
}
