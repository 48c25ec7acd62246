/*
 * RecyclerView that draws a one-pixel divider line along its top edge once the content is scrolled
 * away from the top, or always when showDivider is set. A scroll listener tracks whether the
 * vertical offset is zero and redraws only when that state changes. onSizeChanged resizes the
 * divider rectangle to the view's width.
 */
package com.kwai.mv.fragment.recycler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    public boolean hasDivider;
    public Paint dividerPaint;
    public boolean atTop;
    public Rect dividerRect;
    public boolean showDivider;
    public static final int SEPARATOR_COLOR = Color.parseColor("#66b5b5b5");

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // && binds tighter than ||, so showDivider alone forces the line; otherwise the line needs
        // hasDivider and a scroll position away from the top.
        if (showDivider || hasDivider && !atTop) {
            canvas.drawRect(dividerRect, dividerPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A rectangle from (0,0) to (width,1) along the top edge; until the first size change it
        // is empty, so nothing visible is drawn.
        dividerRect = new Rect(0, 0, getMeasuredWidth(), 1);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dividerRect = new Rect();
        hasDivider = true;
        // Starts true, so no divider shows before the first scroll.
        atTop = true;
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(SEPARATOR_COLOR);
        addOnScrollListener(new ScrollTopListener());
    }

    public final class ScrollTopListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            boolean lastTop = atTop;
            atTop = computeVerticalScrollOffset() == 0;
            // Invalidates only when the at-top state flips, not on every scroll step.
            if (lastTop != atTop) {
                invalidate();
            }
        }

        private ScrollTopListener() {
        }
    }
}
