/*
 * Draws a column of stacked dashes for each even slot, its height from amplitude rescaled by
 * samples the host fills in, alternating colorFrom and colorTo between columns. The constructor
 * turns n columns into 2n - 1 slots, so odd slots draw nothing and separate the columns.
 */
package app.draw.position;

import android.graphics.PointF;
import avee.player.InternalDataProvider;
import app.geom.vector.Vector2;
import app.particle.gl.RenderContext;
import audio.sample.SampleBuffer;

public class DashPathEffect implements ElementRenderer {
    public float gap = 20.0f;
    public float dashLength;
    public int offset;
    public int segments;

    public DashPathEffect(final int segments) {
        super();
        this.segments = segments * 2 - 1;
    }

    @Override
    public void render(
        final RenderContext ctx,
        final int index,
        final int count,
        final float offsetY,
        float amplitude,
        final float length,
        final PointF previousValue,
        final PointF value,
        final PointF center,
        final PointF normal,
        final PointF coordinates,
        int colorFrom,
        int colorTo
    ) {
        // Only even slots below the segment count are drawn
        if(index < this.segments && (index & 1) != 1) {
            // A new buffer of one sample per slot is filled on every call; the host must be an
            // InternalDataProvider or the cast throws ClassCastException.
            final SampleBuffer sampleBuffer = new SampleBuffer(this.segments);
            final short[] input = ((InternalDataProvider) ctx.renderState.host).fillSamples(sampleBuffer).samples;

            if(input.length <= index) return;

            if(input[index] > 0) {
                // When this sample is positive and offset + index is below both count and the
                // sample count, amplitude is rescaled by the shifted sample over this one:
                // amplitude 100 with samples 50 and 25 gives 50.
                boolean scaled = (this.offset + index) < count && (this.offset + index) < input.length;

                if(scaled) {
                    float factor = amplitude / input[index];
                    amplitude = input[this.offset + index] * factor;
                }
            }

            // Half of one slot's share of length, so each dash spans one slot width centred on
            // center.x.
            float thickness = (float) (length / this.segments / 2);
            Vector2 start = new Vector2(center.x - thickness, center.y);
            Vector2 end = new Vector2(center.x + thickness, center.y);
            Vector2 startWave = new Vector2(center.x - thickness, center.y);
            Vector2 endWave = new Vector2(center.x + thickness, center.y);

            float sy = 0;
            // Slot pairs alternate colours: index 0 uses colorFrom, 2 colorTo, 4 colorFrom again.
            int slot = ((index / 2) & 1);
            int color = (slot == 1 ? colorTo : colorFrom);
            int color2 = (slot == 1 ? colorTo : colorFrom);

            // Each quad is gap tall and the next starts dashLength beyond it, moving toward
            // smaller y when coordinates.y is positive and larger y otherwise; amplitude 100,
            // dashLength 10 and gap 20 give four quads, at sy 0, 30, 60 and 90.
            while(sy < amplitude) {
                if(coordinates.y > 0) {
                    startWave.y = endWave.y = start.y;
                    start.y = end.y = startWave.y - this.gap;

                    ctx.renderState.drawer.draw(
                        ctx,
                        start,
                        end,
                        startWave,
                        endWave,
                        0,
                        color, color2,
                        Vector2.ZERO, Vector2.ONE,
                        ctx.renderState.whiteTextureHandle
                    );

                    start.y -= this.dashLength;
                } else {
                    start.y = end.y = startWave.y;

                    startWave.y = (endWave.y = start.y + this.gap);

                    ctx.renderState.drawer.draw(
                        ctx,
                        start,
                        end,
                        startWave,
                        endWave,
                        0,
                        color, color2,
                        Vector2.ZERO, Vector2.ONE,
                        ctx.renderState.whiteTextureHandle
                    );

                    startWave.y += this.dashLength;
                }

                sy += this.dashLength + this.gap;
            }
        }
    }
}
