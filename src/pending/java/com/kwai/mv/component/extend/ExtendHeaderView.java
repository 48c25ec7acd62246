package com.kwai.mv.component.extend;

import app.diary.decor.AppUtils;
import app.mv.tab.extend.ExtendTabAdapter;
import app.mv.tab.history.HistoryTabAdapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.mv.component.widget.MultiTabHost;

import java.util.List;

/**
 * Two-row, horizontally scrolling tab grid that is kept in step with a ViewPager.
 */
public class ExtendHeaderView extends RecyclerView {


    public List<MultiTabHost.TabData> mTabs;
    public ExtendTabAdapter mAdapter;

    public ExtendHeaderView(@NonNull Context context) {
        super(context);
        init();
    }

    public final void init() {
        final int outerGap = AppUtils.dpToPx(20f);
        final int innerGap = AppUtils.dpToPx(10f);
        // With 2 spans laid out horizontally, positions fill each column top to bottom: 0 and 1
        // form the first column, 2 and 3 the second, and so on.
        setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        setItemAnimator(null);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull State state) {
                ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // Cleared first so items whose params are not grid params get no offset at all.
                outRect.set(0, 0, 0, 0);
                if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                    GridLayoutManager.LayoutParams p = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    int adPosition = p.getViewLayoutPosition();
                    // Only the first column (positions 0 and 1) gets the 20dp outer left gap;
                    // every later column gets 10dp. At density 3 that is 60 px and 30 px.
                    if (adPosition <= 1) {
                        outRect.left = outerGap;
                        outRect.right = 0;
                    } else {
                        outRect.left = innerGap;
                        outRect.right = 0;
                    }
                    //第一行
                    if (p.getSpanIndex() == 0) {
                        outRect.bottom = outRect.top = innerGap;

                    } else {
                        outRect.top = 0;
                        outRect.bottom = outerGap;

                    }
                }
            }
        });
    }

    public ExtendHeaderView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExtendHeaderView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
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
     * Each call creates a new adapter. This resets the selection and drops listeners added to the
     * old one, so bindViewPager has to follow setTabs.
     */
    public void setTabs(List<MultiTabHost.TabData> tabs) {
        this.mTabs = tabs;
        mAdapter = new ExtendTabAdapter();
        mAdapter.setItems(tabs);
        setAdapter(mAdapter);
    }

    // keeps the tab list and the pager in sync
    public void bindViewPager(final ViewPager viewPager) {
        // When a page is selected, the pager position is mirrored into the adapter selection and
        // the grid scrolls to the same position.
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
        addTabListener(new HistoryTabAdapter.TabClickListener() {
            @Override
            public void onTabClick(int pos, MultiTabHost.TabData mainTab) {
                viewPager.setCurrentItem(pos);
            }
        });
    }
}
