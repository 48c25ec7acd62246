/*
 * Lays out a centered page title and buttons in four slots using RelativeLayout rules, with pixel
 * sizes read once at construction. addButton replaces whatever view already holds a slot's id,
 * then gives the new view that id so the next call finds it. LEFT2 and RIGHT2 are placed relative
 * to LEFT1 and RIGHT1, so an empty placeholder is added when that anchor is absent. hideButton
 * makes a view invisible but keeps it laid out at the minimum icon width.
 */
package com.kwai.yoda.view;

import app.titlebar.NavBarItem;
import app.sdk.hybrid.ui.TitleBarView;
import app.res.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar with up to two buttons per side. Each slot is identified by the view id taken from
 * ButtonPosition.viewId.
 */
public class YodaWebTitleBar extends TitleBarView {
    public Context mContext;
    public int titleBarHeight;
    public int titleIconMinWidth;
    public int imageViewWidth;
    public int imageViewHeight;

    public YodaWebTitleBar(Context context) {
        this(context, null);
    }

    public YodaWebTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YodaWebTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Sizes are in pixels, read once here; getDimensionPixelOffset truncates them to int.
        titleBarHeight = mContext.getResources().getDimensionPixelOffset(ResourceIds.titleBarHeight);
        titleIconMinWidth = mContext.getResources().getDimensionPixelOffset(ResourceIds.titleIconMinWidth);
        imageViewWidth = context.getResources().getDimensionPixelOffset(ResourceIds.imageViewWidth);
        imageViewHeight = context.getResources().getDimensionPixelOffset(ResourceIds.imageViewHeight);
    }

    @Override
    public void setPageTitle(View pageTitleView) {
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(pageTitleView);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(pageTitleView, layoutParams);
    }

    @Override
    public void addButton(NavBarItem.ButtonPosition position, View buttonView) {
        // Focus and visibility are reset, so a view that hideButton left invisible and unfocusable
        // comes back usable when it is added again.
        buttonView.setFocusable(true);
        buttonView.setVisibility(View.VISIBLE);
        buttonView.setMinimumWidth(titleIconMinWidth);
        RelativeLayout.LayoutParams layoutParams = createLayoutParams(buttonView);
        // With alignWithParent, if an anchor view is GONE the parent edge is used instead.
        layoutParams.alignWithParent = true;

        switch (position) {
            case LEFT1:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                View existLeftView = findViewById(NavBarItem.ButtonPosition.LEFT1.viewId);
                if (existLeftView == null) {
                    addView(buttonView, layoutParams);
                } else {
                    // The old view is removed first, so a slot id is held by one view as long as
                    // views are added through here.
                    removeView(existLeftView);
                    addView(buttonView, layoutParams);
                }
                buttonView.setId(NavBarItem.ButtonPosition.LEFT1.viewId);
                break;

            case LEFT2:
                //左边第一个按钮占位的view不存在，添加一个空view
                if (findViewById(NavBarItem.ButtonPosition.LEFT1.viewId) == null) {
                    View emptyLeftView = new View(mContext);
                    RelativeLayout.LayoutParams placeholderParams = createLayoutParams(emptyLeftView);
                    emptyLeftView.setId(NavBarItem.ButtonPosition.LEFT1.viewId);
                    emptyLeftView.setMinimumWidth(titleIconMinWidth);
                    placeholderParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    addView(emptyLeftView, placeholderParams);
                }
                layoutParams.addRule(RelativeLayout.RIGHT_OF, NavBarItem.ButtonPosition.LEFT1.viewId);
                View existView = findViewById(NavBarItem.ButtonPosition.LEFT2.viewId);
                if (existView == null) {
                    addView(buttonView, layoutParams);
                } else {
                    removeView(existView);
                    addView(buttonView, layoutParams);
                }
                buttonView.setId(NavBarItem.ButtonPosition.LEFT2.viewId);
                break;

            case RIGHT1:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                View existRightView = findViewById(NavBarItem.ButtonPosition.RIGHT1.viewId);
                if (existRightView == null) {
                    addView(buttonView, layoutParams);
                } else {
                    removeView(existRightView);
                    addView(buttonView, layoutParams);
                }
                buttonView.setId(NavBarItem.ButtonPosition.RIGHT1.viewId);
                break;

            case RIGHT2:
                View existRight2View = findViewById(NavBarItem.ButtonPosition.RIGHT2.viewId);
                //右方第一个按钮占位的view不存在，添加一个空view
                if (findViewById(NavBarItem.ButtonPosition.RIGHT1.viewId) == null) {
                    View emptyRightView = new View(mContext);
                    RelativeLayout.LayoutParams placeholderParams = createLayoutParams(emptyRightView);
                    emptyRightView.setId(NavBarItem.ButtonPosition.RIGHT1.viewId);
                    emptyRightView.setMinimumWidth(titleIconMinWidth);
                    placeholderParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    addView(emptyRightView, placeholderParams);
                }
                layoutParams.addRule(RelativeLayout.LEFT_OF, NavBarItem.ButtonPosition.RIGHT1.viewId);
                if (existRight2View == null) {
                    addView(buttonView, layoutParams);
                } else {
                    removeView(existRight2View);
                    addView(buttonView, layoutParams);
                }
                buttonView.setId(NavBarItem.ButtonPosition.RIGHT2.viewId);
                break;

            default:
                // Other positions add nothing, so the view stays detached.
                break;
        }
    }

    public final RelativeLayout.LayoutParams createLayoutParams(View buttonView) {
        RelativeLayout.LayoutParams layoutParams;
        // TextViews get content width so text is not clipped; other views get the fixed image box.
        if (buttonView instanceof TextView) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, imageViewHeight);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(imageViewWidth, imageViewHeight);
        }
        // Centers vertically: a 48 px bar and a 24 px image give a margin of 12, while 49 gives 25
        // / 2 = 12; if the image is taller, max clamps the margin to 0.
        layoutParams.topMargin = Math.max(0, (titleBarHeight - imageViewHeight) / 2);
        return layoutParams;
    }

    /**
     * 隐藏标题栏内的视图，并保留最小宽度的占位
     **/
    @Override
    public void hideButton(View view) {
        // Null is ignored; the cast expects RelativeLayout params, which createLayoutParams gives
        // every view added by this class.
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            view.setFocusable(false);

            //留出一个图标的位置（宽度为title左右两边占位view的MinimumWidth）
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // INVISIBLE still takes part in layout, so neighbours anchored to this view keep their
            // place; a later addButton for the slot builds fresh params and restores the full
            // size.
            layoutParams.width = titleIconMinWidth;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //向上遍历父视图
        ViewParent parent = this.getParent();
        while (parent instanceof View) {
            parent = parent.getParent();
        }
    }

}
