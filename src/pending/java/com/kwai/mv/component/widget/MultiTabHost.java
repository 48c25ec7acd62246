package com.kwai.mv.component.widget;

import app.diary.decor.AppUtils;
import app.mv.tab.history.HistoryTabAdapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Horizontal tab strip. Selection lives in the adapter, so no tab is selected until setTabs has
 * run.
 */
public class MultiTabHost extends RecyclerView {

    public List<TabData> tabs;
    public HistoryTabAdapter adapter;

    public MultiTabHost(@NonNull Context context) {
        super(context);
        initLayout();
    }

    public MultiTabHost(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public MultiTabHost(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    public final void initLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        // No item animator, so tabs rebind on a selection change without change animations.
        setItemAnimator(null);
    }

    /**
     * Call setTabs first. Listeners belong to the current adapter and are dropped when setTabs
     * builds a new one.
     */
    public void addTabListener(HistoryTabAdapter.TabClickListener listener) {
        adapter.listeners.add(listener);
    }

    /**
     * Returns null when tabs is null or empty, before setTabs, or when the selected index is out
     * of range.
     */
    public TabData getCurrentTabData() {
        if (AppUtils.isEmptyObject(tabs)) {
            return null;
        }
        if (getSelecteIndex() >= 0 && getSelecteIndex() < tabs.size()) {
            return tabs.get(getSelecteIndex());
        }

        return null;
    }

    public int getSelecteIndex() {
        if (adapter != null) {
            return adapter.selectedPosition;
        }
        return -1;
    }

    /**
     * Each call replaces the adapter, so the selection and any tab listeners added earlier are
     * lost.
     */
    public void setTabs(List<TabData> tabs) {
        this.tabs = tabs;
        this.adapter = new HistoryTabAdapter();
        adapter.setItems(tabs);
        setAdapter(adapter);
    }

    /**
     * Links both ways: page changes select the tab and tab clicks move the pager. Call after
     * setTabs, since it adds a tab listener.
     */
    public void bindViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (adapter != null) {
                    adapter.selectTab(position);
                }
                // keep the selected tab in view
                scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
        addTabListener(new HistoryTabAdapter.TabClickListener() {
            @Override
            public void onTabClick(int position, TabData tab) {
                pager.setCurrentItem(position);
            }
        });
    }

    public static class TabData {
        public int id;
        public String title;
        public long timestamp;
        public String subtitle;

        public TabData(int id, String title, long timestamp) {
            this.id = id;
            this.title = title;
            this.timestamp = timestamp;
        }

        public TabData(int id, String title, long timestamp, String subtitle) {
            this.id = id;
            this.title = title;
            this.timestamp = timestamp;
            this.subtitle = subtitle;
        }
    }
}
