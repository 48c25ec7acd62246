/*
 * Draws each element as a quad from the bottom point along bottomNormal, whole or, for positive
 * segmentLength, as bars stepped in y that fade from endColor toward startColor. segmentLength is
 * a field, so a value set for one element stays for the next unless autoLength recomputes it.
 */
package app.draw.position;

import android.graphics.PointF;
import app.geom.vector.Vector2;
import app.particle.gl.RenderContext;
import app.text2.TextHelper;

public class ZigzagStroke implements ElementRenderer
    {
    public float scale = 0.5f;
    public boolean mirror = false;
    public boolean smooth = false;
    public float amplitude = 10f;
    public float segmentLength = 0f;
    public float spacing = 0f;
    /**
     * When positive, elements with index at or above it draw nothing; 0 or less means no cap.
     */
    public int limit;
    public boolean autoLength = false;

    @Override
    public void render (RenderContext rc, int i, int letter, float textHeight, float halfHeight, float halfWidth, PointF top, PointF topNormal, PointF bottom, PointF bottomNormal, PointF direction, int startColor, int endColor)
        {
        if (limit > 0 && i >= limit) return;

        // Half width of the quad: halfWidth 20 and letter 3 give round(2.5) = 3, times 0.5 is 1.5.
        float stroke = Math.round (0.5f * halfWidth / (letter + 1)) * scale;

        float cx = bottom.x;
        float cy = bottom.y;
        // Length along the normal, truncated toward zero and opposite in sign to direction.y;
        // mirror centers it on the bottom point by backing off one length and doubling.
        float cy_amp = (int) (-2f * halfHeight * direction.y);
        if (mirror)
            {
            cx -= bottomNormal.x * cy_amp;
            cy -= bottomNormal.y * cy_amp;
            cy_amp *= 2;
            }

        float lx = Vector2.negate (bottomNormal.y) * stroke + cx;
        float ly = bottomNormal.x * stroke + cy;
        float rx = bottomNormal.y * stroke + cx;
        float ry = -bottomNormal.x * stroke + cy;

        // Far corners sit one cy_amp along the normal from the near ones, l and r, which straddle
        // the center by stroke.
        float lx2 = bottomNormal.x * cy_amp + lx;
        float ly2 = bottomNormal.y * cy_amp + ly;
        float rx2 = bottomNormal.x * cy_amp + rx;
        float ry2 = bottomNormal.y * cy_amp + ry;

        if (smooth)
            {
            float sign = Math.signum (cy_amp);
            // Smooth mode puts the near corners amplitude units past the far ones.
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
            // At least one bar; ah 30 with length 5 gives (int) 3.0 = 3.
            int it = Math.max ((int) (ah / (segmentLength * 2.0)), 1);
            float[] sRGBA = new float[4];
            rc.renderState.drawer.toFloats(sRGBA, startColor);
            float[] eRGBA = new float[4];
            rc.renderState.drawer.toFloats(eRGBA, endColor);
            for (int ot = 0; ot < it; ot++)
                {
                // fraction weights startColor, so bar 0 is endColor and bar it-1 is (it-1)/it of
                // the way; spacing swaps in an unclamped ot / spacing.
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

                rc.renderState.drawer.draw(rc, lx2, ly, rx2, ly, lx, ly + segmentLength, rx, ly + segmentLength, 0f, iRGBA, iRGBA, Vector2.ZERO, Vector2.ONE, rc.renderState.whiteTextureHandle);
                // Advance by bar plus gap against the sign of direction.y.
                ly = ly + segmentLength * 2 * (-(direction.y / Math.abs (direction.y)));
                }
            } else
            {
            int ip;
            if (spacing > 0f)
                {
                float fraction = ah / spacing;
                // Start color comes from blendColors at vertical extent over spacing; the end
                // color is used as given.
                ip = ColorGradient.blendColors (endColor, startColor, fraction);
                } else
                {
                ip = startColor;
                }
            rc.renderState.drawer.draw(rc, lx2, ly2, rx2, ry2, lx, ly, rx, ry, 0f, ip, endColor, Vector2.ZERO, Vector2.ONE, rc.renderState.whiteTextureHandle);
            }
        }
    }
