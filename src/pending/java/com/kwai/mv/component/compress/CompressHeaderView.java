package com.kwai.mv.component.compress;

import app.diary.decor.AppUtils;
import app.mv.tab.compress.CompressTabAdapter;
import app.mv.tab.history.HistoryTabAdapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.mv.component.widget.MultiTabHost;

import java.util.List;

/**
 * Single-row, horizontally scrolling tab strip that is kept in step with a ViewPager.
 */
public class CompressHeaderView extends RecyclerView {
    public List<MultiTabHost.TabData> mTabs;
    public CompressTabAdapter mAdapter;

    public CompressHeaderView(@NonNull Context context) {
        super(context);
        init();
    }

    public final void init() {
        // Every tab gets a 10dp gap on its left and none on the other sides. At density 3 this is
        // 30 px.
        final int offset = AppUtils.dpToPx(10f);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setItemAnimator(null);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull State state) {
                ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // outRect is cleared first so no offset from a previous pass is left on the sides
                // not set here.
                outRect.set(0, 0, 0, 0);
                outRect.left = offset;
            }
        });
    }

    public CompressHeaderView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompressHeaderView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * setTabs must have run first, because mAdapter is null until then.
     */
    public void addTabListener(HistoryTabAdapter.TabClickListener l) {
        this.mAdapter.listeners.add(l);
    }

    /**
     * Returns null when there are no tabs, no adapter, or the selection lies outside the list.
     */
    public MultiTabHost.TabData getCurrentTabData() {
        if (!AppUtils.isEmptyObject(mTabs)) {
            if (getSelecteIndex() >= 0 && getSelecteIndex() < mTabs.size()) {
                return mTabs.get(getSelecteIndex());
            }
        }
        return null;
    }

    public int getSelecteIndex() {
        return this.mAdapter != null ? this.mAdapter.selectedPosition : -1;
    }

    /**
     * Each call creates a new adapter. This resets the selection, and listeners added to the old
     * adapter no longer fire, so bindViewPager has to follow setTabs.
     */
    public void setTabs(List<MultiTabHost.TabData> tabs) {
        this.mTabs = tabs;
        mAdapter = new CompressTabAdapter();
        mAdapter.setItems(tabs);
        setAdapter(mAdapter);
    }

    // keeps the tab list and the pager in sync
    public void bindViewPager(final ViewPager viewPager) {
        // When a page is selected, the pager position is mirrored into the adapter selection and
        // the strip scrolls to the same position.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int pos) {

            }

            public void onPageSelected(int pos) {
                if (mAdapter != null) {
                    mAdapter.selectTab(pos);
                }
                scrollToPosition(pos);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
        // Tab clicks drive the pager, completing the two-way link.
        addTabListener(new HistoryTabAdapter.TabClickListener() {
            @Override
            public void onTabClick(int pos, MultiTabHost.TabData mainTab) {
                viewPager.setCurrentItem(pos);
            }
        });
    }
}
