/*
 * Builds a quad from the bottom point out along bottomNormal, twice the stroke wide. It is drawn
 * whole, or as a run of short bars stepped in y when segmentLength is positive, with bar colors
 * fading from endColor toward startColor. autoLength overwrites segmentLength on every call.
 */
package app.draw.position;

import android.graphics.PointF;
import app.geom.vector.Vector2;
import app.particle.gl.RenderContext;
import app.text2.TextHelper;

// draws a dash from the baseline
public class TaperedStroke implements ElementRenderer
    {
    public float scale = 0.5f;
    public boolean mirror = false;
    public boolean smooth = false;
    public float amplitude = 10f;
    public float segmentLength = 0f;
    public float spacing = 0f;
    public boolean autoLength = false;

    @Override
    public void render (RenderContext rc, int i, int letter, float textHeight, float halfHeight, float halfWidth, PointF top, PointF topNormal, PointF bottom, PointF bottomNormal, PointF direction, int startColor, int endColor)
        {
        float stroke = Math.round (0.5f * halfWidth / (letter + 1)) * scale;

        float cx = bottom.x;
        float cy = bottom.y;
        // Truncated toward zero; halfHeight 10 and direction.y 0.5 give -10, so the quad extends
        // against the normal. mirror backs the base off by that amount and doubles it to cover
        // both sides of the bottom point.
        float cy_amp = (int) (-2f * halfHeight * direction.y);
        if (mirror)
            {
            cx -= bottomNormal.x * cy_amp;
            cy -= bottomNormal.y * cy_amp;
            cy_amp *= 2;
            }

        // (-n.y, n.x) is perpendicular to the normal; l and r are the near corners and the *2
        // values the far corners one cy_amp along the normal.
        float lx = Vector2.negate (bottomNormal.y) * stroke + cx;
        float ly = bottomNormal.x * stroke + cy;
        float rx = bottomNormal.y * stroke + cx;
        float ry = -bottomNormal.x * stroke + cy;

        float lx2 = bottomNormal.x * cy_amp + lx;
        float ly2 = bottomNormal.y * cy_amp + ly;
        float rx2 = bottomNormal.x * cy_amp + rx;
        float ry2 = bottomNormal.y * cy_amp + ry;

        if (smooth)
            {
            // Smoothing moves the near corners amplitude units beyond the far ones, in the
            // direction the quad grows.
            float sign = Math.signum (cy_amp);
            ly = TextHelper.scaleThenAdd (bottomNormal.y, sign, amplitude, ly2);
            rx = TextHelper.scaleThenAdd (bottomNormal.x, sign, amplitude, rx2);
            ry = TextHelper.scaleThenAdd (bottomNormal.y, sign, amplitude, ry2);
            lx = bottomNormal.x * sign * amplitude + lx2;
            }

        float ah = Math.abs (ly - ly2);

        if (autoLength)
            segmentLength = rx2 - lx2;

        if (segmentLength > 0)
            {
            // Bar count is the vertical extent over twice the length, at least 1; e.g. ah 40 and
            // segmentLength 5 give 4.
            int it = Math.max ((int) (ah / (segmentLength * 2.0)), 1);
            float[] sRGBA = new float[4];
            rc.renderState.drawer.toFloats(sRGBA, startColor);
            float[] eRGBA = new float[4];
            rc.renderState.drawer.toFloats(eRGBA, endColor);
            for (int ot = 0; ot < it; ot++)
                {
                // The weight goes on startColor, so the first bar is pure endColor; with spacing
                // set the weight is ot / spacing and is not clamped.
                float fraction = ot / (float) it;
                if (spacing > 0f)
                    fraction = ot / spacing;

                float[] iRGBA =
                {
                        sRGBA[0] * fraction + eRGBA[0] * (1.0f - fraction),
                        sRGBA[1] * fraction + eRGBA[1] * (1.0f - fraction),
                        sRGBA[2] * fraction + eRGBA[2] * (1.0f - fraction),
                        sRGBA[3] * fraction + eRGBA[3] * (1.0f - fraction)
                };

                // Each bar's first edge is level at ly with the far x values, and its second at ly
                // + segmentLength with the near x values.
                rc.renderState.drawer.draw(rc, lx2, ly, rx2, ly, lx, ly + segmentLength, rx, ly + segmentLength, 0f, iRGBA, iRGBA, Vector2.ZERO, Vector2.ONE, rc.renderState.whiteTextureHandle);
                // Steps one bar plus an equal gap against the sign of direction.y: direction.y 0.5
                // and length 5 lower ly by 10.
                ly = ly + segmentLength * 2 * (-(direction.y / Math.abs (direction.y)));
                }
            } else
            {
            int ip = startColor;
            if (spacing > 0f)
                {
                // The single quad starts from the color blendColors gives for vertical extent over
                // spacing, or from startColor when spacing is 0.
                float fraction = ah / spacing;
                ip = ColorGradient.blendColors (endColor, startColor, fraction);
                }
            if (!smooth)
                {
                rc.renderState.drawer.draw(rc, lx2, ly2, rx2, ry2, lx, ly, rx, ry, 0f, ip, endColor, Vector2.ZERO, Vector2.ONE, rc.renderState.whiteTextureHandle);
                } else
                {
                rc.renderState.drawer.draw(rc, lx2, ly2, rx2, ry2, lx, ly, rx, ry, 0f, ip, endColor, Vector2.ZERO, Vector2.ONE, rc.renderState.whiteTextureHandle);
                }
            }
        }
    }
