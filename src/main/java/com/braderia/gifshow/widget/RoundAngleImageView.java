/*
 * ImageView draws the image first, then a path covering everything outside a rounded rectangle is
 * painted over it, so the rounding only looks right when the cover colour matches what lies behind
 * the view.
 */
package com.braderia.gifshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image whose four corners are rounded off by painting them in the cover colour.
 */
public class RoundAngleImageView extends ImageView {
    public final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path corners = new Path();
    public final RectF bounds = new RectF();
    public float radius;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp at the screen density, for example 12 pixels at density 3.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        coverPaint.setColor(0xFFFFFFFF);
    }

    public void setCoverColor(int color) {
        coverPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        corners.reset();
        // Inverse fill paints outside the rounded rectangle; the clipRect below keeps that to the
        // view's bounds, leaving just the four corners.
        corners.setFillType(Path.FillType.INVERSE_WINDING);
        corners.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawPath(corners, coverPaint);
        canvas.restore();
    }
}
