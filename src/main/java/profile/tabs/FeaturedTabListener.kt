/*
 * Page-change listener that logs a ProfileFeaturedTab click on every page selection, whatever the
 * position; the scroll callbacks do nothing.
 */
package profile.tabs

import androidx.viewpager.widget.ViewPager
import app.log.Analytics

class FeaturedTabListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, pixOffset: Int) {}

    override fun onPageSelected(position: Int) {
        Analytics.logClick("ProfileFeaturedTab", null)
    }
}
