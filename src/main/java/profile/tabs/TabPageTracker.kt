/*
 * Page-change listener that looks up the fragment at the selected position and logs the click for
 * that tab type.
 */
package profile.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.diary.decor.DiaryAlbumFragment
import app.log.Analytics
import com.kwai.mv.profile.photos.public_.ProfilePublicFragment

/**
 * 展示tab内容的时候记录匹配的点击事件
 */
class TabPageTracker constructor(private val tabs: List<Fragment>) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, pixOffset: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Positions outside the list are ignored, and a fragment of any other type logs nothing.
        // The list must follow the pager's order, including the right-to-left reversal.
        if (position in 0 until tabs.size) {
            when {
                tabs[position] is DiaryAlbumFragment -> {
                    Analytics.logClick("ProfilePrivateTab", null)
                }
                tabs[position] is ProfilePublicFragment -> {
                    Analytics.logClick("ProfileFeaturedTab", null)
                }
            }
        }
    }
}
