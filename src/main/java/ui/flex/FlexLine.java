/*
 * Data for one line of a flex layout: its child index range, main and cross extents, flex totals
 * and a bounding box.
 */
package ui.flex;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FlexLine {
    public int crossEnd;
    public int crossStart;
    public int dividerLength;
    public int firstIndex;
    public int itemCount;
    public int lastIndex;
    public int mainStart = 0;
    public int mainEnd = 0;
    /**
     * The bounds start at the opposite extremes, so the first accumulateBounds call takes that
     * view's edges outright.
     */
    public int left = Integer.MAX_VALUE;
    public int top = Integer.MAX_VALUE;
    public int right = Integer.MIN_VALUE;
    public int bottom = Integer.MIN_VALUE;
    public List<Integer> itemIndices = new ArrayList<>();
    public int sumCrossSize;
    public float totalFlexGrow;
    public float totalFlexShrink;

    public int getMainSize() {
        return this.mainEnd - this.mainStart;
    }

    /**
     * Widens the box to the view's edges plus margins and offsets: left 10, margin 2 and offset 3
     * give min(left, 5). The view's layout params must implement FlexItem or the cast throws.
     */
    public void accumulateBounds(View view, int leftOffset, int topOffset, int rightOffset, int bottomOffset) {
        FlexItem flexItem = (FlexItem) view.getLayoutParams();
        this.left = Math.min(this.left, view.getLeft() - flexItem.getMarginLeft() - leftOffset);
        this.top = Math.min(this.top, view.getTop() - flexItem.getMarginTop() - topOffset);
        this.right = Math.max(this.right, view.getRight() + flexItem.getMarginRight() + rightOffset);
        this.bottom = Math.max(this.bottom, view.getBottom() + flexItem.getMarginBottom() + bottomOffset);
    }
}
