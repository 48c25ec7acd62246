/*
 * Composes the home screen's handlers: tab handlers are registered against their button ids, the
 * alpha handler against the bottom tab container, and the remaining handlers against id 0.
 */
package app.home.tabs

import app.home.ResourceIds
import app.ui.binding.AdapterBase

/**
 * Composite handler for all tab-related handlers
 */
class HomeTabHandlers : AdapterBase<Any, CallerContext>() {
    init {
        // Register all tab-related handlers
        add(ResourceIds.gallery_tab_button, GalleryTabHandler())
        add(ResourceIds.template_tab_button, TemplateTabHandler())
        // These id 0 handlers act through the caller context and EventBus rather than through a
        // looked-up view of their own.
        add(0, ProfileTabHandler())
        add(0, HomeStartupHandler())
        add(ResourceIds.bottom_tab_container, HomeViewAlphaHandler())
        add(0, HomeRouteHandler())
        add(0, HomeDeepLinkHandler())
    }
}
