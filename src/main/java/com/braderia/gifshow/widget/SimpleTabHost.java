/*
 * setTabs builds the TextView children, setViewPager links taps and page changes, and updateTabs
 * recolours every tab from the pager's current page; each setter calls it, so setters and setTabs
 * may come in any order.
 */
package com.braderia.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width text tabs for a ViewPager: the selected tab takes selectedColor and shows
 * the indicator drawable under its text, the others take unSelectedColor. A tap selects its page.
 */
public class SimpleTabHost extends LinearLayout {

    private int selectedColor = 0xFF000000;
    private int unSelectedColor = 0xFF888888;
    private int indicatorRes;
    private List<String> tabs = new ArrayList<>();
    private ViewPager viewPager;

    public SimpleTabHost(Context context) {
        this(context, null);
    }

    public SimpleTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        updateTabs();
    }

    public int getUnSelectedColor() {
        return unSelectedColor;
    }

    public void setUnSelectedColor(int unSelectedColor) {
        this.unSelectedColor = unSelectedColor;
        updateTabs();
    }

    public void setIndicatorRes(int indicatorRes) {
        this.indicatorRes = indicatorRes;
        updateTabs();
    }

    public List<String> getTabs() {
        return tabs;
    }

    /**
     * One tab per title, in list order; tab i selects page i.
     */
    public void setTabs(List<String> tabs) {
        // The list is kept as given; later edits to it do not change the built tabs until setTabs
        // runs again.
        this.tabs = tabs;
        // Drops the previous tabs before building, so each call replaces them.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setText(tabs.get(i));
            tabView.setGravity(Gravity.CENTER);
            final int position = i;
            tabView.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Keeps the highlight in step when the page changes by swipe or by setCurrentItem.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        // Without a pager tab 0 counts as selected. Example: current page 2 of three gives tab 2
        // the selected colour and indicator, tabs 0 and 1 the others.
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is one of the TextViews setTabs adds, which this cast depends on.
            TextView tabView = (TextView) getChildAt(i);
            boolean selected = i == current;
            tabView.setTextColor(selected ? selectedColor : unSelectedColor);
            // The indicator is the bottom compound drawable; 0 means none, so no indicator shows
            // until setIndicatorRes.
            tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, selected ? indicatorRes : 0);
        }
    }
}
