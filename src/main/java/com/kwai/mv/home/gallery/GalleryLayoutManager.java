/*
 * Lays out a horizontal carousel and scales each visible child by how far it is from the list's
 * horizontal center. updateItemScales runs after every layout pass and every horizontal scroll,
 * and it passes per-child events to an optional ItemScaleListener. When scrolling goes idle, or
 * after a programmatic scroll, the chosen adapter position is passed to notifyItemSelected.
 * notifyItemSelected reports to ItemSelectedListener only when the position differs from
 * currentPosition.
 */
package com.kwai.mv.home.gallery;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryLayoutManager extends LinearLayoutManager {
    public ItemScaleListener itemScaleListener;
    public ItemSelectedListener itemSelectedListener;

    public float minScale = 0.8f;
    /**
     * -1 means nothing has been reported yet, so the first real position always passes the change
     * check.
     */
    public int currentPosition = -1;

    public GalleryLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public int getCurrentPosition(){
        return currentPosition;
    }

    // Scales every child by its distance from the horizontal center of the list.
    public final void updateItemScales() {
        float centerX = getWidth() / 2.0f;
        float maxScale = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                float childCenterX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
                // weight is the distance from the center measured in child widths. With minScale
                // 0.8, a centered child (weight 0) gets scale 1.0, one half-width off (0.5) gets
                // 0.9, and one width or more off is clamped at 0.8.
                float weight = Math.abs(centerX - childCenterX) / getDecoratedMeasuredWidth(child);
                float scale = Math.max(minScale, Math.min(1.0f, 1.0f + (minScale - 1.0f) * weight));
                child.setScaleX(scale);
                child.setScaleY(scale);
                // Children are visited in layout order. One whose scale beats every earlier one
                // gets onItemSelected if it is the first, otherwise onItemUnselected, and one that
                // does not beat the running maximum gets onItemSelected.
                if (maxScale < scale) {
                    if (itemScaleListener != null) {
                        if (maxScale != 0) {
                            itemScaleListener.onItemUnselected(child);
                        } else itemScaleListener.onItemSelected(child);
                    }
                    maxScale = scale;
                } else {
                    if (itemScaleListener != null) {
                        itemScaleListener.onItemSelected(child);
                    }
                }

                if (itemScaleListener != null) {
                    itemScaleListener.onItemScrolled(child, weight);
                }
            }
        }
    }

    public final void notifyItemSelected(int position, View item) {
        // currentPosition only changes when a listener is set, so with no listener every position
        // stays "new".
        if (itemSelectedListener != null && currentPosition != position) {
            currentPosition = position;
            itemSelectedListener.onItemSelected(position);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // only horizontal scrolling is handled
        if (getOrientation() == HORIZONTAL) {
            // The parameter is the horizontal delta despite its name. The scales are recomputed
            // from the distance actually scrolled, and that distance is returned.
            dy = super.scrollHorizontallyBy(dy, recycler, state);
            updateItemScales();
            return dy;
        }
        // In vertical orientation no horizontal distance is consumed.
        return 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        updateItemScales();
    }

    @Override
    public void scrollToPositionWithOffset(int position, int duration) {
        super.scrollToPositionWithOffset(position, duration);
        // notifyItemSelected does not read its view argument, so a null from findViewByPosition is
        // harmless.
        notifyItemSelected(position, findViewByPosition(position));
    }

    @Override
    public void scrollToPosition(int id) {
        // The selection is reported right away with the requested position, before any layout has
        // run for the scroll.
        super.scrollToPosition(id);
        notifyItemSelected(id, findViewByPosition(id));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // scrolling stopped: the largest child is the selected one
        if (state == 0) {
            float scale = 0;
            int id = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != null && scale < child.getScaleY()) {
                    scale = child.getScaleY();
                    id = i;
                }
            }
            // With no children, id stays 0 and getChildAt returns null, so nothing is reported.
            View child = getChildAt(id);
            if (child != null) {
                notifyItemSelected(getPosition(child), child);
            }
        }
    }

    public void setItemSelectedListener(ItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setItemScaleListener(ItemScaleListener listener) {
        this.itemScaleListener = listener;
    }


    public interface ItemSelectedListener {
        void onItemSelected(int position);
    }

    public interface ItemScaleListener {
        void onItemSelected(View view);

        void onItemUnselected(View view);

        /**
         * weight is the same distance-in-child-widths value used to compute the child's scale.
         */
        void onItemScrolled(View view, float weight);
    }
}
