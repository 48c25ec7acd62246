/*
 * Hosts the library screen, which pages photo feeds under a collapsible tab header. In onCreate
 * the view model's catalog tab list fills both the expanded and the compressed header, and each
 * tab gets one PhotoFeedFragment in a ViewPager. In right-to-left layouts the fragment list is
 * reversed, so any jump to a tab found by its list index must mirror that index into a pager
 * position. The fragments field stays null until the tabs arrive, so onEvent checks it before
 * forwarding a UriTarget source to the visible page.
 */
package com.kwai.mv.activity;

import app.activity.listener.AppBarOffsetListener;
import app.activity.listener.LibraryPageChangeListener;
import app.base.ViewModelActivity;
import app.ui.adapter.TabsPagerAdapter;
import app.base.fragment.PhotoFeedFragment;
import app.diary.decor.AppUtils;
import app.feed.template.ConfigStore;
import app.launch.UriTarget;
import app.log.Analytics;
import app.log.EventTracker;
import app.mv.feed.CatalogTabsWithCacheLoader;
import app.push.core.PushUtils;
import app.res.AnimResources;
import app.res.LayoutIds;
import app.res.drawable2.SearchNavigator;
import app.res.drawable2.SearchNavigatorImpl;
import app.template.upload.ShowedTemplateCache;

import app.util2.ServiceLocator;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.kwai.kanas.Kanas;
import com.kwai.mv.component.compress.CompressHeaderView;
import com.kwai.mv.component.extend.ExtendHeaderView;
import com.kwai.mv.component.widget.MultiTabHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;

public class LibraryTabHostActivityV2 extends ViewModelActivity<CatalogTabsWithCacheLoader> {

    public AppBarLayout mAppBarLayout;
    public ExtendHeaderView mTabHost;
    public CompressHeaderView mTabHostCompress;
    public TextView mTvTitle;
    public ViewPager mViewPager;
    public ImageView mLeftBtn;
    public ImageView mRightBtn;
    public ConstraintLayout mConstraintLayout;

    /**
     * Set to 1 only when there are at least two tabs; with fewer it keeps its default of 0.
     */
    public int initialTabIndex;
    /**
     * Null until the tab load emits; its order is the pager order, which is reversed from tabDatas
     * in right-to-left layouts.
     */
    public ArrayList<Fragment> fragments;

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_library_tab_host_v2);
        ButterKnife.bind(this);
        ShowedTemplateCache.getInstance()
                .markShowed(-1L);
        Kanas.get().disableAutoPageView();
        Kanas.get().setCurrentPage("LIBRARY");
        String bizId = PushUtils.getStringParam(getIntent().getData(), "bizId", "");
        Map<String, String> params = new HashMap<>();
        params.put("bizId", bizId);
        Analytics.reporter.logEvent("State", "H5BridgeEnter", params);
        mLeftBtn.setOnClickListener(v -> {
            finish();
        });

        mRightBtn.setOnClickListener(v -> {
            EventTracker.reportClickSearchBtn();
            ((SearchNavigatorImpl) ServiceLocator.get(SearchNavigator.class)).openSearch(this);
        });

        // The 52 dp offset goes on the leading edge: the right margin in right-to-left layouts,
        // the left margin otherwise.
        if (PushUtils.isRtlLayout()) {
            ((ConstraintLayout.LayoutParams) mTabHostCompress.getLayoutParams()).rightMargin = AppUtils.dpToPx(52.0F);
        } else {
            ((ConstraintLayout.LayoutParams) mTabHostCompress.getLayoutParams()).leftMargin = AppUtils.dpToPx(52.0F);
        }

        viewModel.loadCatalogTabs()
                .compose(bindToLifecycle())
                .subscribe((Consumer<List<MultiTabHost.TabData>>) (List<MultiTabHost.TabData> tabDatas) -> {
                    mTabHost.setTabs(tabDatas);
                    mTabHostCompress.setTabs(tabDatas);
                    fragments = new ArrayList<>();
                        for (MultiTabHost.TabData tab : tabDatas) {
                            Fragment fragment = new PhotoFeedFragment();
                            Bundle bd = new Bundle();
                            // A timestamp of -1 marks the history tab, and only that fragment gets
                            // is_history true.
                            if (tab.timestamp == -1L) {
                                bd.putBoolean("is_history", true);
                            } else {
                                bd.putBoolean("is_history", false);
                            }
                            // The style is 0 when the enableSingleLibrary flag is on, otherwise 1;
                            // the flag defaults to false, so without config the style is 1.
                            bd.putInt("feed_style", ConfigStore.Holder.instance.getBoolean("enableSingleLibrary", false) ? 0 : 1);
                            // This is the position in the unreversed tab list, so in right-to-left
                            // layouts it differs from the pager position: with 3 tabs, index 0
                            // ends up at pager position 2.
                            bd.putInt("index", tabDatas.indexOf(tab));
                            bd.putLong("id", tab.timestamp);
                            fragment.setArguments(bd);
                            fragments.add(fragment);
                        }
                        // Reversing puts the first tab at the last pager position, so it sits on
                        // the right edge when pages read right to left.
                        if (PushUtils.isRtlLayout()) {
                            Collections.reverse(fragments);
                        }

                    TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(), fragments);
                    mViewPager.setAdapter(adapter);
                    mTabHost.bindViewPager(mViewPager);
                    mTabHostCompress.bindViewPager(mViewPager);

                    mViewPager.addOnPageChangeListener(new LibraryPageChangeListener(this, tabDatas));
                    // initial page
                    if (tabDatas.size() >= 2) {
                        initialTabIndex = 1;
                        mViewPager.setCurrentItem(1);
                    }

                    mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

                    // to specific tab if query is specific with categoryId
                    long tabId = PushUtils.getLongParam(getIntent().getData(), "categoryId", -2L);
                    if (tabId > 0L) {
                        for (MultiTabHost.TabData tab : tabDatas) {
                            if (tab.timestamp == tabId) {
                                int pos = tabDatas.indexOf(tab);
                                // Mirrors the list index into a pager position: with 4 tabs, a
                                // match at index 0 becomes position 3 in right-to-left layouts.
                                mViewPager.setCurrentItem(PushUtils.isRtlLayout() ? tabDatas.size() - 1 - pos : pos);
                                PushUtils.getStringParam(getIntent().getData(), "templateId", null);
                                break;
                            }
                        }
                    }

                });

        // Paired with the unregister call in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);

        // A failure to lock the orientation is printed, and setup goes on without it.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation is given, and the screen slides out downward.
        overridePendingTransition(0, AnimResources.slide_out_to_bottom);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Class<CatalogTabsWithCacheLoader> getViewModelClass() {
        return CatalogTabsWithCacheLoader.class;
    }

    /**
     * Runs on the main thread; targets without a source are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UriTarget target) {
        if (target.getSource() == null) {
            return;
        }


        // The pager's current item indexes fragments directly, because both use the same possibly
        // reversed order, so the selection goes to the visible page.
        if (mViewPager != null && fragments != null && !fragments.isEmpty()) {
            int index = mViewPager.getCurrentItem();
            if (index >= 0 && index < fragments.size()) {
                Fragment fragment =  fragments.get(index);
                if (fragment instanceof PhotoFeedFragment) {
                    ((PhotoFeedFragment) fragment).setSelectedItem(target.getSource());
                }
            }
        }
    }
}
