/*
 * Draws one bar per element along the normal from its centre point, its length from amplitude and
 * coordinates.y, as a single gradient quad with a small peak mark or as separated stripes. The
 * peak for each index lives in minValues across calls: every render reads it to place the mark,
 * then stores the more negative of it and the current height, scaled by 0.92.
 */
package app.draw.position;

import android.graphics.PointF;
import app.text2.TextHelper;
import app.geom.vector.Vector2;
import app.particle.gl.RenderContext;

import java.util.HashMap;
import java.util.Map;

    public class DecayingWaveStroke implements ElementRenderer {

        public float spacing;
        public boolean mirrored;
        public boolean smooth;
        public float radius;
        public float width;
        public float fadeLength;
        public boolean autoWidth;
        public Map<Integer, Float> minValues;
        public float offset;
        public float lineLength;

        public DecayingWaveStroke() {
            super();
            this.spacing = 0.5f;
            this.mirrored = false;
            this.smooth = false;
            this.radius = 10;
            this.width = 0;
            this.fadeLength = 0;
            this.autoWidth = false;
            this.minValues = new HashMap<>();
            this.offset = 2f;
            this.lineLength = 8f;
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

            // Length 1000 with count 9 gives 50, and spacing 0.5 makes edge 25, the distance of
            // each base corner from the centre.
            int viewportHeight = Math.round(length * 0.5f / (count + 1));
            float edge = viewportHeight * this.spacing;
            float centerX = center.x;
            float centerY = center.y;
            // Truncated toward zero, and negative when coordinates.y is positive: amplitude 10.4
            // with coordinates.y 1 gives -20.
            float elementHeight = (int) (-2 * amplitude * coordinates.y);

            if(this.mirrored) {
                // Height -20, normal (0, 1) and centre y 100 move the base to 120 and, after
                // doubling, the tip to 80, centring the bar on the original point.
                centerX -= normal.x * elementHeight;
                centerY -= normal.y * elementHeight;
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
            // Unlike WaveStroke, the tip moves along the normal by the signed height, so a
            // negative height with normal (0, 1) points toward smaller y.
            startWave.x = start.x + normal.x * elementHeight;
            startWave.y = start.y + normal.y * elementHeight;
            endWave.x = end.x + normal.x * elementHeight;
            endWave.y = end.y + normal.y * elementHeight;

            PointF startLine = new PointF(0, 0);
            PointF endLine = new PointF(0, 0);

            // The peak line sits below the remembered peak unless the current height exceeds it
            float lineHeight;

            // Stored -40 with current -20 and lineLength 8 gives -48, while current -60 gives -68;
            // with no stored value the current height is used.
            if (minValues.size() == 0) {
                lineHeight = elementHeight - lineLength;
            } else if (minValues.containsKey(index) && (minValues.get(index) != null)) {
                if (!(elementHeight < minValues.get(index))) {
                    lineHeight = minValues.get(index) - lineLength;
                } else {
                    lineHeight = elementHeight - lineLength;
                }
            } else {
                lineHeight = elementHeight - lineLength;
            }

            // Both ends sit lineHeight along the normal from their base corner and are pulled back
            // by offset, so -48 with offset 2 lands at -50.
            startLine.x = -normal.x * offset + (normal.x * lineHeight + start.x);
            startLine.y = -normal.y * offset + (normal.y * lineHeight + start.y);
            endLine.x = -normal.x * offset + (normal.x * lineHeight + end.x);
            endLine.y = -normal.y * offset + (lineHeight * normal.y + end.y);

            minValues.isEmpty();

            if(this.smooth) {
                // start.x becomes startWave.x plus radius along the normal, signed like the
                // height; the other three coordinates pass the same values to
                // TextHelper.scaleThenAdd.
                float signum = Math.signum(elementHeight);

                start.y = TextHelper.scaleThenAdd(normal.y, signum, this.radius, startWave.y);
                end.x = TextHelper.scaleThenAdd(normal.x, signum, this.radius, endWave.x);
                end.y = TextHelper.scaleThenAdd(normal.y, signum, this.radius, endWave.y);
                start.x = normal.x * signum * this.radius + startWave.x;
            }

            // Only the y distance counts, which equals the bar length when the normal is (0, ±1).
            float visibleHeight = Math.abs(start.y - startWave.y);

            // Overwrites the field, so the measured width stays in effect after autoWidth is
            // cleared.
            if(this.autoWidth) this.width = endWave.x - startWave.x;

            if(this.width > 0) {
                // One stripe per 2 × width of visible height, at least one: 100 visible with width
                // 10 gives 5.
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

                // fadeLength 100 with 50 visible gives an even blend of the two, and 100 or more
                // gives colorFrom.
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

                // Marks the midpoint of the peak line; this runs only when width is not positive,
                // so striped bars get no peak mark.
                ctx.renderState.drawer.draw(
                        ctx,
                        (startLine.x + endLine.x) / 2f, (startLine.y + endLine.y) / 2f,
                        0,
                        3, 3,
                        color,
                        Vector2.ZERO, Vector2.ONE,
                        ctx.renderState.whiteTextureHandle,
                        16 + 2
                );
            }

            // Remember the peak height per index and let it decay over time
            if (minValues.get(index) == null) {
                minValues.put(index, elementHeight);
            }

            // Together these leave 0.92 × min(old, current): old -40 with current -20 becomes
            // -36.8, with current -60 it becomes -55.2, and a first height of -40 is stored and
            // decayed to -36.8 in the same call.
            if (minValues.get(index) != null) {
                if (elementHeight < minValues.get(index)) {
                    minValues.put(index, elementHeight);
                }
            }

            if (minValues.get(index) != null) {
                // After the update above the stored value is at most the current height, so this
                // holds and the decay runs on every call.
                if (elementHeight >= minValues.get(index)) {
                    float t = minValues.get(index);
                    t *= 0.92f;
                    minValues.put(index, t);
                }
            }
        }
    }
