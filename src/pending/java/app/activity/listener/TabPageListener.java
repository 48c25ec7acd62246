package app.activity.listener;

import app.log.EventTracker;

import androidx.viewpager.widget.ViewPager;

import com.kwai.mv.activity.QuoteChooseActivity;
import com.kwai.mv.component.widget.MultiTabHost.TabData;

import java.util.List;

/**
 * Page positions must line up with the tabs list, or the lookup throws.
 */
public class TabPageListener implements ViewPager.OnPageChangeListener {
    public final List<TabData> tabs;

    /**
     * The activity argument is not kept.
     */
    public TabPageListener(QuoteChooseActivity activity, List<TabData> list) {
        this.tabs = list;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The tab's timestamp is what gets reported for the selected page.
        EventTracker.reportQuoteTabClick(((TabData) this.tabs.get(position)).timestamp);
    }
}
