/*
 * Draws a filled rectangle from the view's bottom up to a height proportional to a progress
 * clamped to 0–100, and redraws whenever the progress or colour changes.
 */
package com.braderia.gifshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar that fills from the bottom up with a progress of 0 to 100, in the progress colour.
 */
public class VerticalProgressView extends View {
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int progress;

    public VerticalProgressView(Context context) {
        this(context, null);
    }

    public VerticalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(0xFFFFFFFF);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill top is measured down from the top edge: with height 200 and progress 25, top is
        // 200 - 50 = 150, so the lowest 50 pixels are painted.
        float top = getHeight() - getHeight() * progress / 100f;
        canvas.drawRect(0, top, getWidth(), getHeight(), progressPaint);
    }
}
