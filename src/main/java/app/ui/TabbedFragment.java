/*
 * Hosts a ViewPager of tabs whose pages are built from the template tab list when the view is
 * created, and keeps tab selection working before the view exists. Selection requests made early
 * are stored as a pending position or tab id; getCurrentTabId and getCurrentIndex turn those into
 * an index, which onViewCreated uses as the first page and onSaveInstanceState stores when there
 * is no pager. onViewCreated fills the adapter, wires TabPageChangeListener, which updates
 * currentPosition on each page change, and attaches the tab strip last; onViewStateRestored then
 * reselects the saved page.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.base.fragment.BaseHiddenAwareFragment;
import app.cache2.TestApiConfig;
import app.diary.decor.AppUtils;
import app.favorite.FavoriteRouter;
import app.favorite.FavoriteRouterImpl;
import app.feed.doublefeed.DoubleFeedFragment;
import app.feed.list.FeedHost;
import app.feed.singlefeed.SingleFeedFragment;
import app.home.LayoutIds;
import app.home.feed.FeedFragment;
import app.home.template.TemplateTabDetailFragment;
import app.home.template.tab.TemplateTabFragment;
import app.home.template.tab2.TemplateTabItem;
import app.home.template.tab2.TemplateTabManager;
import app.res.ViewIds;
import app.ui.tabs.pager.TabInfo;
import app.ui.tabs.pager.TabPagerAdapter;
import app.ui.tabstrip.ViewPagerTabStrip;
import app.util2.ServiceLocator;

/**
 * Base for fragment containing {@link ViewPager} with tabs like {@link ViewPagerTabStrip}.
 */
public abstract class TabbedFragment extends BaseHiddenAwareFragment implements FeedHost {
    /**
     * Null until onViewCreated; the selection methods below store requests as pending while it is
     * null.
     */
    public ViewPager viewPager;
    public ViewPagerTabStrip tabStrip;
    public TabPagerAdapter pagerAdapter;
    /**
     * Page last selected; set here on creation and by TabPageChangeListener on each page change.
     */
    public int currentPosition;
    /**
     * -1 means no pending position.
     */
    public int pendingPosition = -1;
    public String pendingTabId;

    public void selectPosition(int position, boolean smoothScroll) {
        if (viewPager == null) {
            pendingPosition = position;
        } else {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }

    /**
     * Returns null when there is no adapter or the page's fragment is not currently instantiated;
     * without a pager the pending-derived index is used.
     */
    public Fragment getCurrentFragment() {
        int index = viewPager != null ? viewPager.getCurrentItem() : getCurrentIndex();
        return pagerAdapter == null ? null : pagerAdapter.getFragment(index);
    }

    public String getCurrentTabId(){
        // A pending tab id wins over a pending position; with neither, the empty string makes
        // getCurrentIndex fall back to 0.
        if (!TextUtils.isEmpty(pendingTabId)) {
            return pendingTabId;
        }
        if (pendingPosition >= 0 && pagerAdapter != null) {
            ViewPagerTabStrip.TabEntry tabEntry = pagerAdapter.getTabInfo(pendingPosition);
            if (tabEntry != null && tabEntry.tag != null) {
                return tabEntry.tag;
            }
        }
        return "";
    }

    public final int getCurrentIndex() {
        String tabId = getCurrentTabId();
        if (tabId != null && pagerAdapter != null) {
            // Example: a pending id not among the tabs gives -1 here, so index 0 is used.
            int position = pagerAdapter.getTabPosition(tabId);
            if (position >= 0) {
                return position;
            }
        }
        return 0;
    }

    @Override
    @androidx.annotation.NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // this base is only used by the template tab fragment
        TemplateTabDetailFragment templateTabFragment = (TemplateTabDetailFragment) this;
        return inflater.inflate(LayoutIds.fragment_template_tab, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Before the view exists, the pending-derived index is saved instead of a pager item.
        outState.putInt("current_position", viewPager != null ? viewPager.getCurrentItem() : getCurrentIndex());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager());
        viewPager = view.findViewById(ViewIds.view_pager);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        viewPager.setAdapter(pagerAdapter);
        TemplateTabDetailFragment templateTabFragment = (TemplateTabDetailFragment) this;
        List<TabInfo> list = new ArrayList<>();
        for (TemplateTabItem item : TemplateTabManager.INSTANCE.getTemplateTabs()) {
            int tabId = item.getMTabId();
            if (tabId == -10) {
                // the fragment class of this tab is provided by the favorite router
                Class fragmentClass = ((FavoriteRouterImpl) ServiceLocator.get(FavoriteRouter.class)).getFavoriteFragmentClass();
                list.add(new TabInfo(new ViewPagerTabStrip.TabEntry(String.valueOf(tabId), item.getMTabName()),
                        fragmentClass, new Bundle()));
            } else if (tabId == -1) {
                list.add(new TabInfo(new ViewPagerTabStrip.TabEntry(String.valueOf(tabId), item.getMTabName()),
                        FeedFragment.class, new Bundle()));
            } else {
                // Any other id becomes a template feed page whose arguments are built from the id.
                Bundle args = TemplateTabFragment.ArgumentsBuilder.createArguments(tabId);
                // a non-zero preference value overrides the tab's own column count
                int columnCount = Integer.valueOf(
                        TestApiConfig.prefs.getString("home_template_feed_column", "0"));
                if (columnCount == 0) {
                    columnCount = item.getMColumn();
                }
                // Example: preference "0" with a tab column of 1 gives SingleFeedFragment;
                // preference "2" gives DoubleFeedFragment whatever the tab says, as does any count
                // other than 1.
                Class<? extends Fragment> feedClass =
                        columnCount == 1 ? SingleFeedFragment.class : DoubleFeedFragment.class;
                list.add(new TabInfo(new ViewPagerTabStrip.TabEntry(String.valueOf(tabId), item.getMTabName()),
                        feedClass, args));
            }
        }
        if (!AppUtils.isEmptyObject(list)) {
            TabPagerAdapter adapter = pagerAdapter;
            adapter.tabs.clear();
            if (AppUtils.isEmptyObject(list)) {
                // notifies the pager that the data changed
                adapter.notifyDataSetChanged();
            } else {
                // tabs was cleared just above, so offset is 0 and each page's arguments are keyed
                // by its index in list.
                int offset = adapter.tabs.size();
                int count = offset + list.size();
                for (int i = offset; i < count; i++) {
                    TabInfo tabInfo = list.get(i - offset);
                    // TabPagerAdapter instantiates pages with these per-position arguments rather
                    // than TabInfo.args, so pages get their bundle only through this step.
                    adapter.fragmentArgs.put(i, tabInfo.args);
                }
                adapter.tabs.addAll(list);
                adapter.notifyDataSetChanged();
            }
            // Chooses the first page from any pending tab id or position, else 0.
            currentPosition = getCurrentIndex();
            viewPager.setCurrentItem(currentPosition);
        }
        tabStrip = view.findViewById(ViewIds.tabs);
        // Attached last, once the pager holds its adapter and tabs.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // -1 marks a bundle without a saved position; the view already exists at this point,
            // so selectPosition moves the pager directly.
            int old = savedInstanceState.getInt("current_position", -1);
            if (old != -1) {
                selectPosition(old, false);
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }

    public void selectTabById(String tabId) {
        if (viewPager == null) {
            pendingTabId = tabId;
        } else {
            // An unknown id gives -1, which ViewPager clamps to the first page.
            selectPosition(pagerAdapter.getTabPosition(tabId), false);
        }
    }
}
