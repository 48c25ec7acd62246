/*
 * Decides which home tab to show, both on bind and on each new intent. onBind first restores the
 * tab of any visible gallery, template or profile fragment in the fragment manager, and routes by
 * the intent's URI only if none matches. routeUri picks a tab from the URI's last path segment;
 * the library case also selects a category and logs an entry event. Events arrive through the
 * default EventBus between onCreate and onDestroy.
 */
package app.home.tabs

import android.net.Uri
import app.factory.ProfileNavigator
import app.factory.ProfileNavigatorImpl
import app.home.template.TemplateTabDetailFragment
import app.log.Analytics
import app.mv.event.IntentEvent
import app.mv.gallery.GalleryFragment
import app.ui.TabbedFragment
import app.ui.binding.AdapterBase
import app.util2.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

class HomeRouteHandler : AdapterBase<Any, CallerContext>() {
    override fun onBind(state: Any, callerContext: CallerContext) {
        val context = callerContext
        var hasVisibleFragment = false
        
        // Every non-hidden fragment is checked, so if several are visible each one triggers its
        // tab, and the last show call decides the current tab.
        for (fragment in context.activity.supportFragmentManager.fragments) {
            if (!fragment.isHidden) {
                when (fragment) {
                    is GalleryFragment -> {
                        context.tabManager.showGalleryTab()
                        hasVisibleFragment = true
                    }
                    is TemplateTabDetailFragment -> {
                        context.tabManager.showTemplateTab()
                        hasVisibleFragment = true
                    }
                    else -> {
                        // Fragments that are neither gallery nor template are checked with the
                        // profile navigator, whose located service must be a ProfileNavigatorImpl
                        // for this cast to succeed.
                        val isProfileFragment = (ServiceLocator.get(ProfileNavigator::class.java) as ProfileNavigatorImpl)
                            .isProfileFragment(fragment)
                        if (isProfileFragment) {
                            context.tabManager.showProfileTab()
                            hasVisibleFragment = true
                        }
                    }
                }
            }
        }
        
        // URI routing runs only when no known tab fragment is visible, so an already visible tab
        // is not overridden by the intent.
        if (!hasVisibleFragment) {
            val intent = context.activity.intent
            routeUri(intent?.data)
        }
    }
    
    override fun onCreate() {
        EventBus.getDefault().register(this)
    }
    
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(intentEvent: IntentEvent) {
        val intent = intentEvent.intent
        routeUri(intent?.data)
    }
    
    fun routeUri(uri: Uri?) {
        // A null URI or unknown segment falls through to the gallery tab. For example, a path
        // ending in library with categoryId=7 shows the template tab and selects tab 7.
        when (uri?.lastPathSegment) {
            "library" -> {
                // Each branch requires a bound caller context; an event arriving before bind
                // throws.
                val context = getCallerContext()!!
                val template: TabbedFragment = context.tabManager.showTemplateTab()
                uri?.getQueryParameter("categoryId")?.let {
                    template.selectTabById(it)
                }
                
                // Here uri is non-null because its last segment matched; a missing bizId puts a
                // null value into the one-entry map.
                val params = Collections.singletonMap(
                    "bizId", uri!!.getQueryParameter("bizId")
                )
                Analytics.reporter.logEvent("State", "H5BridgeEnter", params)
            }
            "myprofile" -> {
                val context = getCallerContext()!!
                context.tabManager.showProfileTab()
            }
            else -> {
                val context = getCallerContext()!!
                context.tabManager.showGalleryTab()
            }
        }
    }
}
