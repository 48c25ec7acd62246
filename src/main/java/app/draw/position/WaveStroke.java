/*
 * Draws one bar per element from its centre point along the normal, its length from amplitude and
 * coordinates.y, either as one quad shaded between two colours or as a column of stripes whose
 * colour steps along it. Options mirror the bar around the centre, recompute the base corners from
 * the tip when smooth is set, and size stripes from the bar's own width.
 */
package app.draw.position;

import android.graphics.PointF;
import app.text2.TextHelper;
import app.geom.vector.Vector2;
import app.particle.gl.RenderContext;

public class WaveStroke implements ElementRenderer {
    public float spacing;
    public boolean mirrored;
    public boolean smooth;
    public float radius;
    public float width;
    public float fadeLength;
    public boolean autoWidth;

    public WaveStroke() {
        super();
        this.spacing = 0.5f;
        this.mirrored = false;
        this.smooth = false;
        this.radius = 10;
        this.width = 0;
        this.fadeLength = 0;
        this.autoWidth = false;
    }

    @Override
    public void render(
        final RenderContext ctx,
        final int index,
        final int count,
        final float offsetY,
        final float amplitude,
        final float length,
        final PointF previousValue,
        final PointF value,
        final PointF center,
        final PointF normal,
        final PointF coordinates,
        final int colorFrom,
        final int colorTo
    ) {
        int viewportHeight = Math.round(length * 0.5f / (count + 1));
        // Length 1000 over count 9 gives 50 and, at spacing 0.5, an edge of 25 each side of the
        // centre.
        float edge = viewportHeight * this.spacing;
        float centerX = center.x;
        float centerY = center.y;
        // Truncated toward zero; positive coordinates.y gives a negative height, which the negated
        // offsets below turn into a tip along the normal: amplitude 10 gives -20 and a tip 20
        // along it.
        float elementHeight = (int) (-2 * amplitude * coordinates.y);

        // Mirroring moves the base forward by the height and doubles it, so the bar extends both ways
        // from the centre.
        if(this.mirrored) {
            // Height -20, normal (0, 1) and centre y 100 put the base at 80 and, after doubling,
            // the tip at 120.
            centerX += normal.x * elementHeight;
            centerY += normal.y * elementHeight;
            elementHeight *= 2.0d;
        }

        PointF start = new PointF(centerX, centerY);
        PointF end = new PointF(centerX, centerY);
        PointF startWave = new PointF(centerX, centerY);
        PointF endWave = new PointF(centerX, centerY);

        start.x += Vector2.negate(normal.y) * edge;
        start.y += normal.x * edge;
        end.x += normal.y * edge;
        end.y += -normal.x * edge;
        startWave.x = start.x + normal.x * -elementHeight;
        startWave.y = start.y + normal.y * -elementHeight;
        endWave.x = end.x + normal.x * -elementHeight;
        endWave.y = end.y + normal.y * -elementHeight;

        if(this.smooth) {
            float signum = Math.signum(elementHeight);

            // start.x becomes startWave.x plus radius along the normal, signed like the height;
            // the other three coordinates pass the same values to TextHelper.scaleThenAdd.
            start.y = TextHelper.scaleThenAdd(normal.y, signum, this.radius, startWave.y);
            end.x = TextHelper.scaleThenAdd(normal.x, signum, this.radius, endWave.x);
            end.y = TextHelper.scaleThenAdd(normal.y, signum, this.radius, endWave.y);
            start.x = normal.x * signum * this.radius + startWave.x;
        }

        // Only the y distance counts, which equals the bar length when the normal is (0, ±1).
        float visibleHeight = Math.abs(start.y - startWave.y);

        // Overwrites the field, so the measured width stays in effect after autoWidth is cleared.
        if(this.autoWidth) this.width = endWave.x - startWave.x;

        if(this.width > 0) {
            // One stripe per 2 × width of visible height, at least one: 100 visible with width 10
            // gives 5.
            int ww = (int) ((double) visibleHeight / (this.width * 2.0));
            int segments = Math.max(ww, 1);

            float[] cFrom = new float[4];
            ctx.renderState.drawer.toFloats(cFrom, colorFrom);
            float[] cTo = new float[4];
            ctx.renderState.drawer.toFloats(cTo, colorTo);

            for(int i = 0; i < segments; i++) {
                // Stripe 0 is pure colorTo and later stripes move toward colorFrom; with
                // fadeLength set, mix grows by 1 / fadeLength per stripe instead.
                float mix = i / (float) segments;

                if(this.fadeLength > 0) mix = i / this.fadeLength;

                float[] cMixed = new float[4];

                cMixed[1] = (cFrom[1]) * mix + (cTo[1]) * (1 - mix);
                cMixed[2] = (cFrom[2]) * mix + (cTo[2]) * (1 - mix);
                cMixed[3] = (cFrom[3]) * mix + (cTo[3]) * (1 - mix);
                cMixed[0] = (cFrom[0]) * mix + (cTo[0]) * (1 - mix);

                ctx.renderState.drawer.draw(
                    ctx,
                    startWave.x, start.y,
                    endWave.x, start.y,
                    start.x, start.y + this.width,
                    end.x, start.y + this.width,
                    0,
                    cMixed, cMixed,
                    Vector2.ZERO, Vector2.ONE,
                    ctx.renderState.whiteTextureHandle
                );

                // Each stripe is width tall at start.y, and the next starts 2 × width away,
                // against the sign of coordinates.y.
                float dir = coordinates.y / Math.abs(coordinates.y);
                start.y += this.width * 2 * -dir;
            }
        } else {
            int color = colorFrom;

            // The colour moves from colorTo toward colorFrom as the bar grows: fadeLength 100 with
            // 50 visible gives an even blend, and 100 or more gives colorFrom.
            if(this.fadeLength > 0) color = ColorGradient.blendColors(colorTo, colorFrom, visibleHeight / this.fadeLength);

            ctx.renderState.drawer.draw(
                ctx,
                startWave.x, startWave.y,
                endWave.x, endWave.y,
                start.x, start.y,
                end.x, end.y,
                0,
                color, colorTo,
                Vector2.ZERO, Vector2.ONE,
                ctx.renderState.whiteTextureHandle
            );
        }
    }
}
