/*
 * Draws a single quad per element whose two long edges start at the top and bottom points and run
 * along their normals, with sideType choosing the side. Each edge is first moved sideways by a
 * stroke width taken from the letter spacing, and its length scales with direction.y.
 */
package app.draw.position;

import android.graphics.PointF;
import app.geom.vector.Vector2;
import app.particle.gl.RenderContext;
import app.text2.TextHelper;

public class SideStroke implements ElementRenderer
    {
    /**
     * With positive direction.y, A extends against the normals, B along them, and A_AND_B covers
     * both sides.
     */
    public enum SideType
        {
        SIDE_TYPE_A, SIDE_TYPE_B, SIDE_TYPE_A_AND_B
        }

    public SideType sideType = SideType.SIDE_TYPE_A_AND_B;
    public boolean smooth = false;
    public float amplitude = 10f;

    @Override
    public void render (RenderContext rc, int i, int letter, float textHeight, float halfHeight, float halfWidth, PointF top, PointF topNormal, PointF bottom, PointF bottomNormal, PointF direction, int startColor, int endColor)
        {
        PointF A = new PointF (top.x, top.y);
        PointF B = new PointF (bottom.x, bottom.y);

        // Example: halfWidth 20 and letter 3 give round(5) * 0.5 = 2.5.
        float stroke = Math.round (1 * halfWidth / (letter + 1)) * 0.5f;

        // The cast truncates toward zero, e.g. textHeight 10 and direction.y 0.25 give -5; the top
        // edge scales with textHeight and the bottom one with halfHeight.
        float A_amp = (int) (textHeight * -2f * direction.y);
        float B_amp = (int) (-2f * halfHeight * direction.y);
        if (sideType == SideType.SIDE_TYPE_B)
            {
            A_amp = (int) (textHeight * 2f * direction.y);
            B_amp = (int) (2f * halfHeight * direction.y);
            } else if (sideType == SideType.SIDE_TYPE_A_AND_B)
            {
            // Backing the start off by one amplitude and then doubling it makes the edge run from
            // -amp to +amp around the original point.
            A.x -= topNormal.x * A_amp;
            A.y -= topNormal.y * A_amp;
            A_amp *= 2;

            B.x -= bottomNormal.x * B_amp;
            B.y -= bottomNormal.y * B_amp;
            B_amp *= 2;
            }

        float a_x = A.x;
        float a_y = A.y;
        Vector2.positive (topNormal.y);
        // (topNormal.y, -topNormal.x) is perpendicular to the normal, so a0 is the point moved
        // sideways by stroke and a1 its far end.
        float a0_x = a_x + topNormal.y * (stroke);
        float a0_y = a_y - topNormal.x * (stroke);
        float a1_x = a0_x + topNormal.x * A_amp;
        float a1_y = a0_y + topNormal.y * A_amp;
        if (smooth)
            {
            // Smoothing moves a0 to amplitude units past a1 in the direction the edge grows,
            // dropping the sideways offset.
            float sign = Math.signum (A_amp);
            a0_y = TextHelper.scaleThenAdd (topNormal.y, sign, amplitude, a1_y);
            a0_x = topNormal.x * sign * amplitude + a1_x;
            }

        float b_x = B.x;
        float b_y = B.y;
        float b0_x = b_x + bottomNormal.y * (stroke);
        float b0_y = b_y - bottomNormal.x * (stroke);
        float b1_x = b0_x + bottomNormal.x * B_amp;
        float b1_y = b0_y + bottomNormal.y * B_amp;
        if (smooth)
            {
            float sign = Math.signum (B_amp);
            b0_y = TextHelper.scaleThenAdd (bottomNormal.y, sign, amplitude, b1_y);
            b0_x = bottomNormal.x * sign * amplitude + b1_x;
            }

        // Corners go far top, far bottom, near top, near bottom; both colors pass through
        // unchanged.
        rc.renderState.drawer.draw(rc, a1_x, a1_y, b1_x, b1_y, a0_x, a0_y, b0_x, b0_y, 0f, startColor, endColor,
                                        Vector2.ZERO, Vector2.ONE,
                                        rc.renderState.whiteTextureHandle);
        }
    }
