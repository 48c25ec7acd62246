/*
 * Specializes the template tab list for the library page. Items come from a TemplatePageLoader for
 * this tab's id, and show events are reported with a fixed 2 and the tab id. A link tracker for
 * "/library" is attached with the view and asked to insert pending entries whenever the tab
 * becomes visible. It is detached when the view is destroyed.
 */
package app.home.template.tab

import android.os.Bundle
import android.view.View
import app.feed.exposure.ExposureTrackers
import app.feed.exposure.ShowEventReporter
import app.feed.pageloader.TemplatePageLoader
import app.home2.TemplateAppLinkManager
import app.loader.pager.PagingController
import app.model.MvTemplate

abstract class LibraryTabFragment : TemplateTabFragment<MvTemplate>() {
    val pageTracker =
        TemplateAppLinkManager("/library")

    override fun createPageList(): PagingController<*, MvTemplate> {
        return TemplatePageLoader(tabId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ExposureTrackers.attachToFragment(
            this,
            ShowEventReporter(2, tabId.toInt())
        )

        pageTracker.attach(this)
    }

    override fun onStateChanged(visible: Boolean, fromUser: Boolean) {
        super.onStateChanged(visible, fromUser)
        if (visible) {
            pageTracker.tryInsertPending()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pageTracker.detach()
    }
}
