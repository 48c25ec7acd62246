/*
 * Draws one frame of a spectrum as a chain of steps, one per spectrum value. It takes the pipeline
 * callback as a SpectrumAnalyzer, updates it from the host and reads its smoothed array. For each
 * step it asks pointCalculator for two points and passes the prior step's height, this step's
 * height, the prior points and this step's points to the primary and secondary ElementRenderers. A
 * height is offset plus value times scale. The loop carries points and height forward, and
 * lastValue holds step 0's height so the last step closes back onto it.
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

public class BarRenderer extends LayoutNode {
    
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
     * Ease-in-out curve symmetric about (0.5, 0.5); with exponent 2, an input of 0.25 gives 0.5 *
     * 0.5^2 = 0.125 and 0.75 gives 1 - 0.5 * 0.5^2 = 0.875.
     */
    public static float easeCurve(float value, double exponent) {
        float doubled = 2.0f * value;
        return value < 0.5f
                ? (float) (0.5 * Math.pow(doubled, exponent))
                : (float) (1.0 - 0.5 * Math.abs(Math.pow(2.0f - doubled, exponent)));
    }

    public BarRenderer() {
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
        Effect effect = ctx.renderState.pipeline.getCallback();
        // Without a callback nothing is drawn; when there is one, it must be a SpectrumAnalyzer
        // because of the cast below.
        if (effect == null) return;

        if ((this.primaryDrawer == null && this.secondaryDrawer == null) || this.pointCalculator == null)
            return;

        RectF bounds = this.layoutBounds(ctx.renderState.pipeline);
        PointF lineStart = this.layoutPoint(ctx.renderState.pipeline);

        ArtRequester artReq = ctx.renderState.host;

        SpectrumAnalyzer analyzer=(SpectrumAnalyzer)effect;

        analyzer.update(artReq);
        this.pointCalculator.prepare(ctx);
        
        float[] spectrumData = analyzer.smoothed;
        int arrayLength = spectrumData.length;
        PointF tempPoint1 = new PointF();
        PointF tempPoint2 = new PointF();

        float previousValue;
        float yOffset = ctx.renderState.pipeline.scaleByWidth(this.offset, true);
        int midPoint = arrayLength / 2;
        float positionParam = this.pointCalculator.measure(bounds, midPoint);

        float currentValue = arrayLength > 0 ? spectrumData[arrayLength - 1] : 0f;
        PointF prevStart = new PointF();
        PointF prevEnd = new PointF();
        // Seeds the prior points with the last index so step 0 joins back to the end; with an
        // empty spectrum this still runs with index -1 while the loop does nothing.
        this.pointCalculator.computePoints(arrayLength - 1, arrayLength, bounds, prevStart, prevEnd);
        
        int col1 = this.startColor;
        int col2 = this.endColor;
        
        float contextOffset = ctx.offsetX;
        
        for (int i = 0; i < arrayLength; i++) {
            // Every skipInterval-th step, step 0 included, is not drawn and does not update the
            // carried points or height, so the next drawn step joins back to the last drawn one.
            if ((this.skipInterval > 0 && i % this.skipInterval == 0)) {
                if (i == 0) this.lastValue = yOffset + spectrumData[0] * this.scale;
                continue;
            }
            
            // Both colors take the same gradient color, so each drawn step is a single color.
            if (this.animated && this.colorProvider != null) {
                float animPhase = ctx.offsetX;
                col2 = ((ColorGradient) this.colorProvider).getColor(i, arrayLength, animPhase);
                col1 = col2;
            }
            
            int pointIndex = i;
            // Rotation moves only the geometry: with 64 values, rotation 10 and offsetX 25, the
            // remainder is 5 and pct 0.5, so step 40 is drawn at point (40 + 32) % 64 = 8 but
            // keeps value 40.
            if (this.rotation > 0.0f) {
                float modRot = contextOffset % this.rotation;
                float pct = modRot / this.rotation;
                float rotatedIdx = i + pct * (float) arrayLength;
                pointIndex = (int) (rotatedIdx % (float) arrayLength);
            }
            
            float rawValue = spectrumData[i];
            previousValue = rawValue;
            
            // Replaces the value with an eased blend between two anchor values, mirrored so that
            // step j and step length-1-j read the same place. segmentWidth and (int)(smoothing *
            // segmentWidth) must both be at least 1, since both are used as divisors. The anchors
            // always index the first segmentWidth values.
            if (this.smoothing > 0.0f) {
                int segmentWidth, midSeg, adjIdx, lowerBound, upperBound;
                float blendFactor;
                
                if (i < midPoint) {
                    adjIdx = i * 2;
                    segmentWidth = arrayLength / this.segments;
                    midSeg = adjIdx % segmentWidth;
                    // Example with 64 values, one segment and smoothing 0.25: the stride is 16,
                    // and step 5 gives midSeg 10, bounds 0 and 16, blend 10/16 = 0.625 and eased
                    // 0.71875, so the value is s[0] + (s[16] - s[0]) * 0.71875.
                    lowerBound = Math.max(midSeg - midSeg % (int)(this.smoothing * segmentWidth), 0);
                    upperBound = Math.min(lowerBound + (int)(this.smoothing * segmentWidth), segmentWidth - 1);
                    if (upperBound > lowerBound) {
                        float range = spectrumData[upperBound] - spectrumData[lowerBound];
                        int offset = midSeg - lowerBound;
                        blendFactor = offset / (float)(upperBound - lowerBound);
                        float eased = easeCurve(blendFactor, 2.0);
                        float smoothedValue = spectrumData[lowerBound] + range * eased;
                        previousValue = Math.max(smoothedValue, 0.0f);
                    }
                } else {
                    // The far half mirrors the near half: step 40 of 64 reads (64 - 40 - 1) * 2 =
                    // 46, the same as step 23, and the min keeps the index below the length.
                    adjIdx = Math.min((arrayLength - i - 1) * 2, arrayLength - 1);
                    segmentWidth = arrayLength / this.segments;
                    midSeg = adjIdx % segmentWidth;
                    lowerBound = Math.max(midSeg - midSeg % (int)(this.smoothing * segmentWidth), 0);
                    upperBound = Math.min(lowerBound + (int)(this.smoothing * segmentWidth), segmentWidth - 1);
                    if (upperBound > lowerBound) {
                        float range = spectrumData[upperBound] - spectrumData[lowerBound];
                        int offset = midSeg - lowerBound;
                        blendFactor = offset / (float)(upperBound - lowerBound);
                        float eased = easeCurve(blendFactor, 2.0);
                        float smoothedValue = spectrumData[lowerBound] + range * eased;
                        previousValue = Math.max(smoothedValue, 0.0f);
                    }
                }
            }
            
            this.pointCalculator.computePoints(pointIndex, arrayLength, bounds, tempPoint1, tempPoint2);
            
            // Height of step 0, used as the closing height at the last step. When step 0 is
            // skipped, it is set from step 0's raw value before skipping.
            if (i == 0) this.lastValue = yOffset + previousValue * this.scale;
            
            if (this.primaryDrawer != null) {
                // The last step closes the shape: its second height is step 0's stored height
                // rather than its own value.
                if (i == arrayLength - 1) {
                    this.primaryDrawer.render(ctx, i, arrayLength,
                            yOffset + currentValue * this.scale,
                            this.lastValue,
                            positionParam, prevStart, prevEnd, tempPoint1, tempPoint2, lineStart, col1, col2);
                } else if (i == 0) {
                    // Step 0 has no prior height, so it passes its own height twice while the
                    // prior points are the seeded last-index points.
                    this.primaryDrawer.render(ctx, i, arrayLength,
                            yOffset + previousValue * this.scale,
                            yOffset + previousValue * this.scale,
                            positionParam, prevStart, prevEnd, tempPoint1, tempPoint2, lineStart, col1, col2);
                } else {
                    this.primaryDrawer.render(ctx, i, arrayLength,
                            yOffset + currentValue * this.scale,
                            yOffset + previousValue * this.scale,
                            positionParam, prevStart, prevEnd, tempPoint1, tempPoint2, lineStart, col1, col2);
                }
            }
            
            if (this.secondaryDrawer != null) {
                // The secondary drawer always gets the plain prior and current heights, without
                // the special cases for the first and last steps.
                this.secondaryDrawer.render(ctx, i, arrayLength,
                        yOffset + currentValue * this.scale,
                        yOffset + previousValue * this.scale,
                        positionParam, prevStart, prevEnd, tempPoint1, tempPoint2, lineStart, col1, col2);
            }
            
            prevStart.x = tempPoint1.x;
            prevStart.y = tempPoint1.y;
            prevEnd.x = tempPoint2.x;
            prevEnd.y = tempPoint2.y;
            // currentValue now holds this step's value, which serves as the prior height at the
            // next drawn step.
            currentValue = previousValue;
        }
    }
}
