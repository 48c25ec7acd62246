/*
 * Switches the home screen between gallery, template and profile tabs, each hosted in its own
 * container. currentFragment tracks the shown fragment and selectedTabView the selected button.
 * Each show method returns early if its tab is already current; otherwise it finds or creates the
 * tab's fragment, hides the previous one, shows the new one and commits in one transaction. It
 * then updates tab selection, the tab bar background and player statistics. Template and profile
 * also set the tracked page name, and profile posts a PlaceholderEvent.
 */
package app.home.tabs

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import app.factory.ProfileNavigator
import app.factory.ProfileNavigatorImpl
import app.home.ResourceIds
import app.home.template.TemplateTabDetailFragment
import app.log.PageSource
import app.mv.event.PlaceholderEvent
import app.mv.gallery.GalleryFragment
import app.player.PlayerStats
import app.push.core.PushUtils
import app.user.UserManager
import app.util2.ServiceLocator
import com.kwai.kanas.Kanas
import com.kwai.mv.home.HomeActivity
import org.greenrobot.eventbus.EventBus

/**
 * Manages tab switching and fragment creation
 */
class HomeTabManager(val activity: HomeActivity) {
    
    /**
     * Null until the first show call, so the first transaction hides nothing.
     */
    var currentFragment: Fragment? = null
    var selectedTabView: View? = null
    
    /**
     * Resolved once at construction, so the activity's layout must already contain the container
     * or construction fails.
     */
    val tabContainer: View = activity.findViewById(ResourceIds.bottom_tab_container)
    
    fun showGalleryTab(): GalleryFragment {
        // Returning early skips the transaction, selection and stats, so repeated gallery clicks
        // do no fragment work.
        if (currentFragment is GalleryFragment) {
            return currentFragment as GalleryFragment
        }
        
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        
        // Reuses any fragment already in the container, so a later visit only toggles visibility
        // instead of adding a second fragment.
        var fragment = fm.findFragmentById(ResourceIds.gallery_container)
        if (fragment == null) {
            fragment = GalleryFragment()
            ft.add(ResourceIds.gallery_container, fragment)
        }
        
        currentFragment?.let { ft.hide(it) }
        ft.show(fragment)
        // commit is scheduled rather than immediate, yet currentFragment is updated right away, so
        // the next switch hides this fragment even before the transaction has run.
        ft.commit()
        
        currentFragment = fragment
        
        val tabView = activity.findViewById<View>(ResourceIds.gallery_tab_button)
        selectTab(tabView)
        // The gallery tab leaves the bar transparent, while the template and profile tabs set a
        // fixed opaque color.
        tabContainer.setBackgroundColor(Color.TRANSPARENT)
        
        PlayerStats.onTabChanged()
        return currentFragment as GalleryFragment
    }
    
    fun showTemplateTab(): TemplateTabDetailFragment {
        if (currentFragment is TemplateTabDetailFragment) {
            return currentFragment as TemplateTabDetailFragment
        }
        
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        
        var fragment = fm.findFragmentById(ResourceIds.template_container)
        if (fragment == null) {
            fragment = TemplateTabDetailFragment()
            ft.add(ResourceIds.template_container, fragment)
        }
        
        currentFragment?.let { ft.hide(it) }
        ft.show(fragment)
        ft.commit()
        
        currentFragment = fragment
        
        val tabView = activity.findViewById<View>(ResourceIds.template_tab_button)
        selectTab(tabView)
        tabContainer.setBackgroundColor(Color.parseColor("#fdfdfd"))
        
        PlayerStats.onTabChanged()
        
        com.kwai.kanas.Kanas.get().setCurrentPage("HOME")
        
        return currentFragment as TemplateTabDetailFragment
    }
    
    fun showProfileTab() {
        val navigator = ServiceLocator.get(ProfileNavigator::class.java) as ProfileNavigatorImpl
        
        // When profile is already current, the activity's intent is handed to that fragment
        // instead of switching, so it still receives the current intent.
        if (navigator.isProfileFragment(currentFragment)) {
            val currentNavigator = ServiceLocator.get(ProfileNavigator::class.java) as ProfileNavigatorImpl
            currentNavigator.handleIntent(currentFragment, activity.intent)
            return
        }
        
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        
        var fragment = fm.findFragmentById(ResourceIds.profile_container)
        
        if (fragment == null) {
            val intent = activity.intent
            // The optional tab query parameter is read only when the profile fragment is first
            // created; later intents reach it through handleIntent above.
            val tabName = PushUtils.getStringParam(intent.data, "tab", null)
            val fragmentNavigator = ServiceLocator.get(ProfileNavigator::class.java) as ProfileNavigatorImpl
            
            fragment = fragmentNavigator.createFragment(
                PageSource.HOME,
                UserManager.InstanceHolder.instance.user,
                tabName
            )
            ft.add(ResourceIds.profile_container, fragment)
        }
        
        currentFragment?.let { ft.hide(it) }
        ft.show(fragment)
        ft.commit()
        
        currentFragment = fragment
        
        val tabView = activity.findViewById<View>(ResourceIds.profile_tab_button)
        selectTab(tabView)
        tabContainer.setBackgroundColor(Color.parseColor("#fdfdfd"))
        
        PlayerStats.onTabChanged()
        
        com.kwai.kanas.Kanas.get().setCurrentPage("PROFILE")
        
        EventBus.getDefault().post(PlaceholderEvent())
    }
    
    /**
     * Deselects the previous view before selecting the new one, so at most one tab view is
     * selected through this method.
     */
    fun selectTab(tabView: View) {
        selectedTabView?.setSelected(false)
        selectedTabView = tabView
        selectedTabView?.setSelected(true)
    }
}
