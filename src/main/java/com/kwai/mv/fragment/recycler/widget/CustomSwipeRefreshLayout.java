package com.kwai.mv.fragment.recycler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh container of the list screens, around their CustomRecyclerView. The lists'
 * tips (app.common.AppUtils.wrapViewInTips) put the list into a container and back, while
 * SwipeRefreshLayout keeps the first content child it saw; so every content child is sized,
 * placed and asked for scrolling here, whichever one is in place now.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    /** The refresh indicator SwipeRefreshLayout adds itself, its first child. */
    private final View indicator;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = getChildAt(0);
        setOnChildScrollUpCallback((parent, child) -> {
            for (int i = 0; i < getChildCount(); i++) {
                View content = getChildAt(i);
                if (content != indicator && content.canScrollVertically(-1)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View content = getChildAt(i);
            if (content != indicator) {
                content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View content = getChildAt(i);
            if (content != indicator) {
                content.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + content.getMeasuredWidth(),
                        getPaddingTop() + content.getMeasuredHeight());
            }
        }
    }
}
