/*
 * onDraw sizes the ring from the view's current width and height, so a non-square view draws an
 * oval; setProgress clamps and redraws.
 */
package com.braderia.gifshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with a progress of 0 to 100.
 */
public class RoundProgressView extends View {
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public int progress;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        progressPaint.setColor(0xFFFFFFFF);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the ring's outer edge touches the view's edges instead of
        // being cut.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is the top and the sweep runs clockwise: progress 25 sweeps 90 degrees,
        // ending at the right; false draws an arc, not a wedge.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }
}
