/*
 * Presenter for the viewer's own profile that sets up a two-page pager, album and public, with a
 * tab strip. The first bind builds the fragments, the adapter, the page tracker and the tab
 * styling. Later binds refresh the fragments when the user changes while attached, and move the
 * pager when the requested tab differs from the last one applied. It keeps the last user and tab
 * to skip repeated work.
 */
package profile.tabs

import androidx.fragment.app.Fragment
import app.cache.ResourceUtils
import app.diary.decor.DiaryAlbumFragment
import app.diary.decor.viewById
import app.factory.ColorIds
import app.factory.DrawableIds
import app.factory.StringResources
import app.factory.ViewIds
import app.model.UserInfo
import app.push.core.PushUtils
import app.res.AppSettings
import app.ui.adapter.TabsPagerAdapter
import app.ui.binding.AdapterBase
import com.kwai.mv.profile.photos.public_.ProfilePublicFragment
import com.kwai.widget.viewpager.RtlViewPager
import com.braderia.gifshow.widget.SimpleTabHost

/**
 * Profile导航栏
 */
class ProfileTabsPresenter(private val defTab: String) :
    AdapterBase<UserInfo, TabSelection>() {

    private val tabLayoutProperty = viewById<SimpleTabHost>(ViewIds.tabs)

    private val viewPagerProperty = viewById<RtlViewPager>(ViewIds.view_pager)

    fun getTabLayout(): SimpleTabHost = tabLayoutProperty.value

    fun getViewPager():RtlViewPager = viewPagerProperty.value;

    private var privateFragment: DiaryAlbumFragment? = null

    private var publicFragment: ProfilePublicFragment? = null

    private var user: UserInfo? = null

    private var selectedTab: String? = null

    override fun onBind(adaptable: UserInfo, data: TabSelection) {
        // privateFragment also serves as the set-up flag, so this block runs on the first bind
        // only.
        if (privateFragment == null) {
            val fragments = mutableListOf<Fragment>()
            val titles = mutableListOf<String>();
            privateFragment = DiaryAlbumFragment.newInstance()
            publicFragment = ProfilePublicFragment.newInstance(adaptable, defTab)

            fragments.add(privateFragment!!)
            fragments.add(publicFragment!!)

            titles.add(ResourceUtils.getString(StringResources.album_tab))
            titles.add(ResourceUtils.getString(StringResources.public_tab))

            // Fragments and titles are reversed together so each title stays with its page; in a
            // right-to-left layout the order becomes public, album.
            if (PushUtils.isRtlLayout()) {
                PushUtils.reverseList(fragments)
                PushUtils.reverseList(titles)
            }

            // The pages are child fragments of the hosting fragment carried by TabSelection.
            val adapter = TabsPagerAdapter(data.host.childFragmentManager, fragments)
            getViewPager()?.adapter = adapter
            // The tracker receives this same list in the same order, so its positions match the
            // pager's pages.
            getViewPager()?.addOnPageChangeListener(TabPageTracker(fragments))
            getTabLayout().selectedColor =
                ResourceUtils.getColor(ColorIds.profile_tab_selected_color)
            getTabLayout().unSelectedColor =
                ResourceUtils.getColor(ColorIds.profile_tab_unselected_color)
            if (AppSettings.isEnabled) {
                getTabLayout().setIndicatorRes(DrawableIds.black_indicator);
            } else {
                getTabLayout().setIndicatorRes(DrawableIds.simple_indicator);
            }
            getTabLayout().tabs = titles
            getTabLayout().setViewPager(getViewPager())
        }
        // The stored user is updated only while attached, so a change seen while detached is
        // applied on a later attached bind.
        if (isAttached &&
            adaptable != user
        ) {
            user = adaptable
            privateFragment?.triggerRefresh()
            publicFragment?.setUser(adaptable)
        }
        // selectedTab starts null, so the first bind always sets currentItem, even for the default
        // tab.
        if (data.selectedTab != selectedTab) {
            selectedTab = data.selectedTab
            // "featured" selects the public page; any other value, including the default "private",
            // selects the album page. Indices follow the reversed order in right-to-left layouts.
            if (selectedTab == "featured") {
                getViewPager().currentItem = if (PushUtils.isRtlLayout()) 0 else 1
            } else {
                getViewPager().currentItem = if (PushUtils.isRtlLayout()) 1 else 0
            }
        }
    }
}
