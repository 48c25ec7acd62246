/*
 * Reacts to page changes in the library's ViewPager. It calls prepare on the fragment at the
 * stored tab index and release on the fragment at the newly selected position, then stores the new
 * index. After that it broadcasts a TabChangedEvent on EventBus and reports the selected tab's
 * timestamp.
 */
package app.activity.listener;

import app.launch.TabChangedEvent;
import app.base.fragment.Preparable;
import app.log.EventTracker;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kwai.mv.activity.LibraryTabHostActivityV2;
import com.kwai.mv.component.widget.MultiTabHost.TabData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LibraryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LibraryTabHostActivityV2 activity;
    public final List<TabData> tabs;

    public LibraryPageChangeListener(LibraryTabHostActivityV2 activity, List<TabData> tabs) {
        this.activity = activity;
        this.tabs = tabs;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        LibraryTabHostActivityV2 activity = this.activity;
        // initialTabIndex still holds the previous page here, because it is only updated after
        // both fragment calls.
        Fragment fragment = activity.fragments.get(activity.initialTabIndex);
        if (fragment != null && fragment instanceof Preparable) {
            ((Preparable) fragment).prepare();
        }

        fragment = this.activity.fragments.get(position);
        if (fragment != null && fragment instanceof Preparable) {
            ((Preparable) fragment).release();
        }

        // Updating after the two calls keeps the previous index available to them.
        if (activity.initialTabIndex != position) {
            activity.initialTabIndex = position;
        }

        EventBus.getDefault().post(new TabChangedEvent());
        // tabs needs an entry at every page position, or get throws.
        EventTracker.reportLibraryTabClick(((TabData) this.tabs.get(position)).timestamp);
    }
}
