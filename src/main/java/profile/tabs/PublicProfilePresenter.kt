/*
 * Presenter for another user's profile. On the first bind it builds a one-page pager holding only
 * the public fragment, adds a listener that logs the featured tab, and hides the tab strip. Later
 * binds refresh that fragment when it is attached and the bound model differs from the stored
 * user. The selected tab in tabSelection is never read here.
 */
package profile.tabs

import android.view.View
import androidx.fragment.app.Fragment
import app.diary.decor.viewById
import app.factory.ViewIds
import app.model.UserInfo
import app.ui.adapter.TabsPagerAdapter
import app.ui.binding.AdapterBase
import com.kwai.mv.profile.photos.public_.ProfilePublicFragment
import com.kwai.widget.viewpager.RtlViewPager
import com.braderia.gifshow.widget.SimpleTabHost

class PublicProfilePresenter(private val pageSource: String) :
        AdapterBase<UserInfo, TabSelection>() {

    private val viewPagerProperty = viewById<RtlViewPager>(ViewIds.view_pager)
    private val tabsProperty = viewById<SimpleTabHost>(ViewIds.tabs)
    private var user: UserInfo? = null
    private var publicFragment: ProfilePublicFragment? = null

    private fun getViewPager() = viewPagerProperty.value

    private fun getTabs() = tabsProperty.value

    override fun onBind(userInfo: UserInfo, tabSelection: TabSelection) {
        // publicFragment serves as the first-bind flag, so the pager is set up only once.
        if (publicFragment == null) {
            publicFragment = ProfilePublicFragment.newInstance(userInfo, pageSource)
            val fragmentList = listOf<Fragment>(publicFragment!!)
            val tabsPagerAdapter =
                    TabsPagerAdapter(tabSelection.host.childFragmentManager, fragmentList)
            getViewPager().run {
                adapter = tabsPagerAdapter
                addOnPageChangeListener(FeaturedTabListener())
            }
            // another user's profile shows only the public page, so the tab strip is hidden
            getTabs().visibility = View.GONE
            // With a single page, index 0 is the public fragment in either layout direction.
            getViewPager().currentItem = 0
        }
        if (isAttached && model != user) {
            user = userInfo
            publicFragment?.triggerRefresh()
        }
    }
}
