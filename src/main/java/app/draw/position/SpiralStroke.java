/*
 * Draws a chain of quads that links each element to the one before, with each new point pushed off
 * the bottom point along bottomNormal to alternating sides. The end of one call's quad is stored
 * in center and becomes the start of the next, and the side flips through the direction field, so
 * calls must come in element order. Setting center to null restarts the chain at the next call's
 * top point.
 */
package app.draw.position;

import android.graphics.PointF;
import app.geom.vector.Vector2;
import app.particle.gl.RenderContext;
import app.text2.TextHelper;

public class SpiralStroke implements ElementRenderer
    {
    public float scale = 0.5f;
    public boolean smooth = false;
    public float amplitude = 10f;
    public float spacing = 0f;
    public PointF center = null;
    /**
     * Flips between -1 and 1 on each call; inside render it is reached as this.direction, apart
     * from the PointF parameter.
     */
    public int direction = -1;
    public boolean autoLength = false;
    public boolean firstOnly = false;

    @Override
    public void render (RenderContext rc, int i, int letter, float textHeight, float halfHeight, float halfWidth, PointF top, PointF topNormal, PointF bottom, PointF bottomNormal, PointF direction, int startColor, int endColor)
        {
        if (center == null) center = top;

        // Example: halfWidth 20 and letter 3 give round(2.5) = 3, times scale 0.5 is 1.5.
        float stroke = Math.round (0.5f * halfWidth / (letter + 1)) * scale;
        float cx = bottom.x;
        float cy = bottom.y;
        float cy_amp = (int) (-2f * halfHeight * direction.y);

        float bx = bottomNormal.x * cy_amp * this.direction + cx;
        float by = bottomNormal.y * cy_amp * this.direction + cy;
        this.direction *= -1;
        // With the arguments in (dx, dy) order, sin gives the x part and cos the y part of the
        // unit vector from center to the new point; the result is written into the caller's
        // bottomNormal.
        double angle = Math.atan2 (bx - center.x, by - center.y);
        bottomNormal.x = (float) Math.sin (angle);
        bottomNormal.y = (float) Math.cos (angle);
        // Left and right of the new point, offset by stroke perpendicular to that vector; the *2
        // values do the same at center, so the quad spans old point to new point.
        float lx = Vector2.negate (bottomNormal.y) * stroke + bx;
        float ly = bottomNormal.x * stroke + by;
        float rx = bottomNormal.y * stroke + bx;
        float ry = -bottomNormal.x * stroke + by;

        float lx2 = -bottomNormal.y * stroke + center.x;
        float ly2 = bottomNormal.x * stroke + center.y;
        float rx2 = bottomNormal.y * stroke + center.x;
        float ry2 = -bottomNormal.x * stroke + center.y;

        if (smooth)
            {
            float sign = Math.signum (cy_amp);
            ly = TextHelper.scaleThenAdd (bottomNormal.y, sign, amplitude, ly2);
            rx = TextHelper.scaleThenAdd (bottomNormal.x, sign, amplitude, rx2);
            ry = TextHelper.scaleThenAdd (bottomNormal.y, sign, amplitude, ry2);
            lx = bottomNormal.x * sign * amplitude + lx2;
            }

        float ah = Math.abs (ly - ly2);

        // With firstOnly set, element 0 is not drawn but still seeds center.
        if (!firstOnly || i != 0)
            {
            int it_color;
            if (spacing > 0f)
                {
                // Passes the vertical extent over spacing to ColorGradient.blendColors; without
                // spacing the start color is used as is.
                float fraction = ah / spacing;
                it_color = ColorGradient.blendColors (endColor, startColor, fraction);
                } else
                {
                it_color = startColor;
                }


            rc.renderState.drawer.draw(rc, lx2, ly2, rx2, ry2, lx, ly, rx, ry, 0f, it_color, endColor,
                                            Vector2.ZERO, Vector2.ONE,
                                            rc.renderState.whiteTextureHandle);
            }

        // A new PointF, so center no longer refers to the top point passed on the first call.
        center = new PointF (bx, by);
        }
    }
