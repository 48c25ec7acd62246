/*
 * setProgress clamps and invalidates; onDraw rebuilds the outline from the current size and
 * padding each frame, draws it, then draws the leading fraction of its length as the progress
 * stroke.
 */
package com.braderia.gifshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame around a preview: an outline drawn in its padding, with a progress stroke of 0 to 100
 * running round it clockwise from the top left corner.
 */
public class RectProgressView extends View {
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path outline = new Path();
    public final Path progressPath = new Path();
    /**
     * Kept in 0..100 by setProgress; setting the public field directly skips the clamp and the
     * redraw.
     */
    public int progress;

    public RectProgressView(Context context) {
        this(context, null);
    }

    public RectProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(0x26ffffff);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#FF6D48FB"));
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped: 150 becomes 100, -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setOutlineBackGroundColor(int color) {
        outlinePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke fills the padding, so the content inside the padding stays uncovered.
        float stroke = Math.max(1, Math.min(getPaddingLeft(), getPaddingTop()));
        // The outline runs through the middle of the stroke, so it is inset by half: with padding
        // 4 the line sits at 2 and the paint covers 0 to 4. With padding 0 the stroke is still 1
        // pixel.
        float half = stroke / 2;
        outlinePaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        outline.reset();
        outline.moveTo(half, half);
        outline.lineTo(getWidth() - half, half);
        outline.lineTo(getWidth() - half, getHeight() - half);
        outline.lineTo(half, getHeight() - half);
        outline.close();
        canvas.drawPath(outline, outlinePaint);
        if (progress > 0) {
            // forceClosed counts the left edge in the length. Example: 100 by 60 with stroke 4
            // gives sides of 96 and 56, length 304; progress 25 draws 76, most of the top edge.
            PathMeasure measure = new PathMeasure(outline, true);
            progressPath.reset();
            measure.getSegment(0, measure.getLength() * progress / 100f, progressPath, true);
            canvas.drawPath(progressPath, progressPaint);
        }
    }
}
