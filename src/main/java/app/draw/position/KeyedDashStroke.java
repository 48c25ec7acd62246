/*
 * Draws one element as a column of rectangular dashes and gaps that runs from the element's bottom
 * point, up or down by the sign of direction.y. Each dash is colored from a ColorStop looked up by
 * element index. render lays out the dashes and measures each one's progress along the column;
 * drawSegment turns the stop and that progress into colors for the render state's drawer. The stop
 * last found is kept in currentKey, so elements without their own stop reuse it, and the result
 * depends on calling render in element order.
 */
package app.draw.position;

import android.animation.ArgbEvaluator;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.animation.Interpolator;
import app.geom.vector.Vector2;
import app.particle.gl.RenderContext;

public class KeyedDashStroke implements ElementRenderer
    {
    public float inset;
    public float dashLength;
    public float thickness;
    public float gapLength;
    public boolean interpolate;
    public int startIndex;
    public int endIndex;
    public Interpolator interpolator;

    public static class ColorStop implements Cloneable
        {
        public int position;
        public int startColor;
        public int endColor;
        public boolean solid;

        public ColorStop ()
            {

            }

        public ColorStop (int position, int startColor, int endColor, boolean solid)
            {
            super ();
            this.position = position;
            this.startColor = startColor;
            this.endColor = endColor;
            this.solid = solid;
            }

        /**
         * Compares only position, so two stops at the same index are equal whatever their colors.
         */
        @Override
        public boolean equals (Object o)
            {
            if (o instanceof ColorStop)
                {
                ColorStop key = (ColorStop) o;
                return key.position == position;
                } else
                return super.equals (o);
            }
        }

    /**
     * Stops indexed by ColorStop.position; addKey replaces any stop already at that position.
     */
    public SparseArray<ColorStop> keys;
    public ArgbEvaluator colorEvaluator;
    /**
     * Last stop found by render; stays in effect across calls for later indices that have no stop
     * of their own.
     */
    public ColorStop currentKey;

    public void setDashLength (float dashLength)
        {
        // Negative lengths become 0; render later gives the stored value the sign of direction.y.
        this.dashLength = Math.max (dashLength, 0);
        }

    public void setInset (float inset)
        {
        this.inset = Math.max (inset, 0);
        }

    /**
     * size only sets the initial capacity of keys, clamped to 0 when negative; no stops are added.
     */
    public KeyedDashStroke (int size)
        {
        keys = new SparseArray<> (Math.max (size, 0));
        inset = 3f;
        dashLength = 15;
        thickness = 3;
        gapLength = 2;
        colorEvaluator = new ArgbEvaluator ();
        }

    /**
     * Returns length with the sign of direction.y, e.g. direction.y -0.5 and length 15 give -15;
     * when direction.y is 0 the length comes back unchanged.
     */
    public final float orient (PointF direction, float length)
        {
        if (direction.y > 0 && length < 0 || direction.y < 0 && length > 0)
            length = -length;

        return length;
        }

    @Override
    public void render (RenderContext rc, int i, int letter, float textHeight, float halfHeight, float halfWidth, PointF top, PointF topNormal, PointF bottom, PointF bottomNormal, PointF direction, int startColor, int endColor)
        {
        float y = bottom.y;
        float spaceBetweenLetters = halfWidth / letter;

        // Overwritten on each call, so the column height is halfHeight times |direction.y|; with
        // direction.y 0 the height is 0 and the loop draws nothing.
        thickness = Math.abs (direction.y);

        // The signed lengths are stored back into the fields, so each call starts from the
        // previous call's signs.
        dashLength = orient (direction, dashLength);
        gapLength = orient (direction, gapLength);

        boolean up = direction.y > 0f;
        float drawHeight = halfHeight * thickness;
        // Dash width is the per-letter spacing minus inset, never below 0, centered on bottom.x.
        float xw = Math.max (spaceBetweenLetters - inset, 0);
        float xv = bottom.x;
        float xv0 = xv - (xw / 2f);
        float xv3 = xv + (xw / 2f);
        float t = 0f;

        // Going up, dashLength is positive and y falls toward bottom.y - drawHeight; going down,
        // both lengths are negative and y rises.
        while ((up) ? y > bottom.y - drawHeight : y < bottom.y + drawHeight)
            {
            Vector2 v0 = new Vector2 (xv0, y);
            Vector2 v1 = new Vector2 (xv3, y);
            float y1 = y - dashLength;
            t = t + Math.abs (dashLength);
            Vector2 v2 = new Vector2 (xv0, y1);
            Vector2 v3 = new Vector2 (xv3, y1);
            y = y1 - gapLength;
            t = t + Math.abs (gapLength);

            // i does not change inside the loop, so every dash of this element gets the same stop.
            ColorStop key = keys.get (i);
            if (key != null) currentKey = key;
            key = currentKey;
            // t counts dash plus gap before this is taken: drawHeight 30, dash 15 and gap 2 give
            // 17/30 for the first dash and 34/30 for the second, which drawSegment clamps to 1.
            float fraction = Math.abs (t / drawHeight);

            // don't draw at locations before or after start/end range
            if (endIndex - startIndex > 0 && (startIndex > i || endIndex < i)) break;

            // Swapping the pairs means the corners at the smaller y reach drawSegment first in
            // both directions.
            if (up)
                drawSegment (rc, v2, v3, v0, v1, key, fraction);
            else
                drawSegment (rc, v0, v1, v2, v3, key, fraction);
            }
        }


    public void drawSegment (RenderContext rc, Vector2 v0, Vector2 v1, Vector2 v2, Vector2 v3, ColorStop key, float fraction)
        {
        // No stop yet means nothing is drawn, so elements before the first stop stay blank.
        if (key == null) return;

        int startColor = key.startColor;
        int endColor = key.endColor;

        if (key.solid)
            {
            rc.renderState.drawer.draw(rc, v0, v2, v1, v3, 0, startColor, endColor, Vector2.ZERO, Vector2.ONE, rc.renderState.whiteTextureHandle);
            } else
            {
            if (interpolate)
                {
                // The clamped, optionally eased fraction picks one ARGB blend used for both
                // colors, e.g. 0.5 with no interpolator gives the midpoint of the stop's colors.
                float f = (float) Math.min (1.0, Math.max (fraction, 0.0f));
                if (interpolator != null) f = interpolator.getInterpolation (f);
                startColor = (int) colorEvaluator.evaluate (f, key.startColor, key.endColor);
                endColor = startColor;
                }
            rc.renderState.drawer.draw(rc, v0, v1, v2, v3, 0, startColor, endColor, Vector2.ZERO, Vector2.ONE, rc.renderState.whiteTextureHandle);
            }
        }

    /**
     * Ignores null and returns this so calls can be chained.
     */
    public KeyedDashStroke addKey (ColorStop key)
        {
        if (key != null) keys.put (key.position, key);
        return this;
        }
    }
