/*
 * Handles a click on the template tab. The first time a VIP user with both tips and title set
 * clicks, it logs an entrance event, marks the strong guide as shown, and opens a web page for the
 * tips value with custom animations. Every click then shows the template tab through
 * TemplateTabHandler.
 */
package app.home.tabs

import android.view.View
import app.home.AnimResources
import app.home2.RalriVexSignInPrefs
import app.log.Analytics
import app.res.v2.MvWebNavigator
import app.res.v2.MvWebNavigatorImpl
import app.util2.ServiceLocator
import app.vip.state.VipState

class LibraryTabClickListener(
    val tabHandler: TemplateTabHandler,
    val callerContext: CallerContext
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        // The flag is saved only when the page is actually opened, so clicks by non-VIP users or
        // without tips don't use it up; once set, later clicks go straight to the tab switch.
        if (!RalriVexSignInPrefs.isStrongGuideShown()) {
            val isVip = VipState.vip
            val hasVipTips = !VipState.tips.isNullOrEmpty() && !VipState.title.isNullOrEmpty()
            
            if (isVip && hasVipTips) {
                Analytics.reporter.logEvent("Click", "EntranceLibraryActivity", null)
                
                RalriVexSignInPrefs.setStrongGuideShown(true)
                
                val navigator = ServiceLocator.get(MvWebNavigator::class.java) as MvWebNavigatorImpl
                val context = TemplateTabHandler.getHostContext(tabHandler)
                val intent = navigator.buildIntent(
                    context,
                    "",
                    "",
                    VipState.tips!!
                )
                
                val enterAnim = AnimResources.anim_ralrivex_activity_alpha
                val exitAnim = AnimResources.anim_ralrivex_activity_scale_out
                
                // The extras pass enter and exit animation ids to the opened activity, while
                // overridePendingTransition below sets this launch's own transition.
                intent.putExtra("ACTIVITY_ENTER_ANIM", enterAnim)
                intent.putExtra("ACTIVITY_EXIT_ANIM", exitAnim)
                
                context.startActivity(intent)
                callerContext.activity.overridePendingTransition(
                    AnimResources.anim_ralrivex_activity_scale_in,
                    AnimResources.anim_ralrivex_activity_alpha
                )
            }
        }
        
        // Runs whether or not the page was opened.
        TemplateTabHandler.onTemplateTabClick(tabHandler)
    }
}
