/*
 * Constraint layout that clips its own drawing to a rounded rectangle the size of the view, with
 * one radius on every corner. The radius comes from the round_radius attribute when inflated with
 * attributes, or from setRadius. Both paths fill cornerRadii, which onDraw reads each time it
 * builds the clip path.
 */
package com.kwai.mv.profile.album.ui.widget;

import app.core.common.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundRectConstraintLayout extends ConstraintLayout {

    public float radius = 0f;
    /**
     * Eight values, an x and a y radius for each of the four corners, as Path.addRoundRect
     * expects. setRadius fills them all with one value.
     */
    public float[] cornerRadii = new float[8];

    /**
     * initAttributes is not called here, so cornerRadii stays all zero and willNotDraw keeps its
     * default until changed elsewhere.
     */
    public RoundRectConstraintLayout(Context context) {
        super(context);
    }

    public RoundRectConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundRectConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, Styleable.RoundRectConstraintLayout);
        // Defaults to 5 pixels when the attribute is absent. The dimension is converted to whole
        // pixels.
        radius = a.getDimensionPixelSize(a.getIndex(Styleable.RoundRectConstraintLayout_round_radius), 5);
        a.recycle();

        setRadius(radius);

        // ViewGroups skip onDraw by default, so drawing is enabled here for the clip in onDraw to
        // take effect.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {

        Path path = new Path();

        // Rebuilt on every draw from the current size. For example, at 200x100 with radius 5, each
        // corner is a 5-pixel arc.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadii, Path.Direction.CW);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        for (int i = 0; i < cornerRadii.length; i++) {
            cornerRadii[i] = radius;
        }
        // Redraws so the new corners apply without waiting for another invalidation.
        invalidate();
    }
}
