/*
 * Draws one frame of a spectrum as a chain of steps, updating the pipeline callback as a
 * SpectrumAnalyzer and reading its smoothed values. For each step pointCalculator yields two
 * points, the first used as a position and the second as a direction. For the primary drawer, each
 * position is moved back along its direction by height * localPos.y * 0.8, where height is offset
 * plus value times scale. The secondary drawer gets the raw points and plain heights. lastValue
 * keeps step 0's height so the last step closes onto it.
 */
package app.render.effect;

import android.graphics.PointF;
import android.graphics.RectF;

import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.view.canvas.ArtRequester;
import app.draw.position.ColorGradient;
import app.draw.position.Effect;
import app.draw.position.EffectTag;
import app.draw.position.ElementRenderer;
import app.draw.position.LayoutHelper;
import app.draw.position.SpectrumAnalyzer;
import app.particle.gl.RenderContext;
import app.text2.TextHelper;

public class WaveRenderer extends LayoutNode {

    public ElementRenderer primaryDrawer;
    public ElementRenderer secondaryDrawer;
    public LayoutHelper pointCalculator;
    public EffectTag colorProvider;
    public int startColor;
    public int endColor;
    public float scale;
    public float offset;
    public float rotation;
    public boolean animated;
    public int skipInterval;
    public int segments;
    public float lastValue;
    public float smoothing;

    /**
     * Ease-in-out curve symmetric about (0.5, 0.5); with exponent 2, 0.25 maps to 0.125 and 0.75
     * to 0.875, so blends start and end slowly.
     */
    public static float easeCurve(float v, double exponent) {
        float norm = 2f * v;
        return (norm < 1f)
                ? (float) (0.5 * Math.pow(norm, exponent))
                : (float) (1.0 - 0.5 * Math.abs(Math.pow(2f - norm, exponent)));
    }

    public WaveRenderer() {
        super();
        this.primaryDrawer = null;
        this.secondaryDrawer = null;
        this.pointCalculator = null;
        this.colorProvider = null;
        this.startColor = -1;
        this.endColor = -1;
        this.scale = 1.0f;
        this.offset = 0.0f;
        this.rotation = 0.0f;
        this.animated = false;
        this.skipInterval = 0;
        this.segments = 1;
        this.lastValue = 0.0f;
        this.smoothing = 0.0f;
    }

    @Override
    public void invalidate(RenderContext ctx) {
    }

    @Override
    public void drawWith(RenderContext ctx, DrawState state) {
        super.drawWith(ctx, state);
        Effect effectSrc = ctx.renderState.pipeline.getCallback();
        // A frame needs a callback, at least one drawer and a point calculator; if any is missing,
        // the method returns without drawing.
        if (effectSrc == null) return;
        boolean hasPrimary = this.primaryDrawer != null;
        boolean hasSecondary = this.secondaryDrawer != null;
        if (!hasPrimary && !hasSecondary) return;
        if (this.pointCalculator == null) return;

        RectF bounds = this.layoutBounds(ctx.renderState.pipeline);
        PointF localPos = this.layoutPoint(ctx.renderState.pipeline);
        ArtRequester artReq = ctx.renderState.host;

        SpectrumAnalyzer analyzer = (SpectrumAnalyzer) effectSrc;
        analyzer.update(artReq);
        this.pointCalculator.prepare(ctx);
        float[] spectrum = analyzer.smoothed;
        int count = spectrum.length;

        PointF ptA = new PointF();
        PointF ptB = new PointF();

        float yOffset = ctx.renderState.pipeline.scaleByWidth(this.offset, true);
        int midOffset = count / 2;
        // Measured once at the middle index and passed unchanged to every render call.
        float midPoint = this.pointCalculator.measure(bounds, midOffset);

        float prevVisual = (count > 0) ? spectrum[count - 1] : 0f;
        PointF lastTan = new PointF();
        PointF lastNorm = new PointF();
        // Seeds the carried points with the last index so step 0 joins back to the end; with no
        // values this runs with index -1 and the loop does nothing.
        this.pointCalculator.computePoints(count - 1, count, bounds, lastTan, lastNorm);

        int colA = this.startColor;
        int colB = this.endColor;

        float animClock = ctx.offsetX;

        PointF outStart = new PointF();
        PointF outTangent = new PointF();

        // Steps where step % skipInterval == 0, step 0 included, are skipped without moving the
        // carried points or value, so the next drawn step joins the last drawn one.
        for (int step = 0; step < count; step++) {

            // Visibility gate
            if (this.skipInterval > 0 && step % this.skipInterval == 0) {
                if (step == 0) this.lastValue = yOffset + spectrum[0] * this.scale;
                continue;
            }

            if (this.animated && this.colorProvider != null) {
                // Both colors take the same gradient color, so each drawn step is a single color.
                int animColor = ((ColorGradient) this.colorProvider).getColor(step, count, ctx.offsetX);
                colB = animColor;
                colA = animColor;
            }

            int pathStep = step;
            // Example: 64 values, rotation 4 and clock 3 give phase 0.75, so step 20 is drawn at
            // point (20 + 48) % 64 = 4 while keeping value 20.
            if (this.rotation > 0.0f) {
                float t = animClock % this.rotation;
                float phase = t / this.rotation;
                pathStep = (int) ((pathStep + phase * count) % count);
            }

            float cur = spectrum[step];

            // denom (count / segments) and stride must both be at least 1, since both are used as
            // divisors; lo and hi always index the first denom values.
            if (this.smoothing > 0.0f) {
                int lo, hi;
                float seg = cur;

                if (step < midOffset) {
                    int denom = count / this.segments;
                    int rel = (step * 2) % denom;
                    int stride = (int) (this.smoothing * denom);
                    lo = Math.max(rel - (rel % stride), 0);
                    hi = Math.min(lo + stride, denom - 1);
                    if (hi > lo) {
                        float lbase = spectrum[lo];
                        float range = spectrum[hi] - lbase;
                        // Example: 64 values, 2 segments and smoothing 0.5 give denom 32 and
                        // stride 16; step 10 gives rel 20, lo 16, hi 31, frac 4/15 ≈ 0.267 and
                        // eased ≈ 0.142, so cur = s[16] + (s[31] - s[16]) * 0.142, floored at 0.
                        float frac = (rel - lo) / (float) (hi - lo);
                        seg = Math.max(lbase + range * easeCurve(frac, 2.0), 0f);
                    }
                } else {
                    int denom = count / this.segments;
                    // Mirrors the near half: step count-1-j reads 2j just as step j does, capped
                    // at count-1.
                    int rel2 = Math.min(2 * (count - step - 1), count - 1) % denom;
                    int stride2 = (int) (this.smoothing * denom);
                    lo = Math.max(rel2 - (rel2 % stride2), 0);
                    hi = Math.min(lo + stride2, denom - 1);
                    if (hi > lo) {
                        float lbase2 = spectrum[lo];
                        float range2 = spectrum[hi] - lbase2;
                        float frac2 = (rel2 - lo) / (float) (hi - lo);
                        seg = Math.max(lbase2 + range2 * easeCurve(frac2, 2.0), 0f);
                    }
                }

                cur = seg;
            }

            this.pointCalculator.computePoints(pathStep, count, bounds, ptA, ptB);

            // Height of step 0, reused at the final step to close the loop. When step 0 is
            // skipped, it is set from step 0's raw value before skipping.
            if (step == 0) {
                this.lastValue = yOffset + cur * this.scale;
            }

            // Captured before prevVisual moves on, so the secondary drawer still gets the prior
            // step's value.
            float previous = prevVisual;
            if (this.primaryDrawer != null) {
                float kone = 1.0f;
                float scaleBase = 0.8f;

                if (step == count - 1) {
                    // On the last step the start point is moved by the prior height and the end
                    // point by lastValue, step 0's stored height, which already includes yOffset;
                    // this closes the outline.
                    outStart.x = lastTan.x - (prevVisual * this.scale + yOffset) * localPos.y * kone * lastNorm.x * scaleBase;
                    outStart.y = lastTan.y - (prevVisual * this.scale + yOffset) * localPos.y * kone * lastNorm.y * scaleBase;
                    outTangent.x = ptA.x - this.lastValue * localPos.y * kone * ptB.x * scaleBase;
                    outTangent.y = ptA.y - localPos.y * this.lastValue * kone * ptB.y * scaleBase;

                    float o1 = TextHelper.scaleOffset(scale, prevVisual, yOffset, 0.02f);
                    // Unlike the other branches, the second height here is lastValue times 0.02
                    // directly rather than a scaleOffset result.
                    float v1 = lastValue * 0.02f;
                    float v2 = midPoint;

                    this.primaryDrawer.render(ctx, step, count, o1, v1, v2, outStart, lastNorm, outTangent, ptB, localPos, colA, colB);
                } else if (step == 0) {
                    // Step 0 moves both of its points by its own height, starting from the seeded
                    // last-index points.
                    outStart.x = lastTan.x - (cur * this.scale + yOffset) * localPos.y * kone * lastNorm.x * scaleBase;
                    outStart.y = lastTan.y - (cur * this.scale + yOffset) * localPos.y * kone * lastNorm.y * scaleBase;
                    outTangent.x = ptA.x - (cur * this.scale + yOffset) * localPos.y * kone * ptB.x * scaleBase;
                    outTangent.y = ptA.y - (cur * this.scale + yOffset) * localPos.y * kone * ptB.y * scaleBase;

                    float o1 = TextHelper.scaleOffset(cur, scale, yOffset, 0.02f);
                    float v1 = TextHelper.scaleOffset(scale, cur, yOffset, 0.02f);
                    float v2 = midPoint;

                    this.primaryDrawer.render(ctx, step, count, o1, v1, v2, outStart, lastNorm, outTangent, ptB, localPos, colA, colB);
                } else {
                    // A middle step moves its start point by the prior height and its end point by
                    // this step's height.
                    outStart.x = lastTan.x - (prevVisual * this.scale + yOffset) * localPos.y * kone * lastNorm.x * scaleBase;
                    outStart.y = lastTan.y - (prevVisual * this.scale + yOffset) * localPos.y * kone * lastNorm.y * scaleBase;
                    outTangent.x = ptA.x - (cur * this.scale + yOffset) * localPos.y * kone * ptB.x * scaleBase;
                    outTangent.y = ptA.y - (cur * this.scale + yOffset) * localPos.y * kone * ptB.y * scaleBase;

                    float o1 = TextHelper.scaleOffset(prevVisual, scale, yOffset, 0.02f);
                    float v1 = TextHelper.scaleOffset(scale, cur, yOffset, 0.02f);
                    float v2 = midPoint;

                    this.primaryDrawer.render(ctx, step, count, o1, v1, v2, outStart, lastNorm, outTangent, ptB, localPos, colA, colB);
                }
            }
            prevVisual = cur;

            // The secondary drawer gets the unmoved carried points and this step's points, with
            // plain prior and current heights.
            if (this.secondaryDrawer != null) {
                this.secondaryDrawer.render(ctx, step, count,
                        yOffset + previous * scale,
                        yOffset + cur * scale,
                        midPoint,
                        lastTan, lastNorm, ptA, ptB, localPos, colA, colB);
            }

            // This step's points become the prior points for the next drawn step; skipped steps
            // never reach this point.
            lastTan.x = ptA.x;
            lastTan.y = ptA.y;
            lastNorm.x = ptB.x;
            lastNorm.y = ptB.y;
        }
    }
}
