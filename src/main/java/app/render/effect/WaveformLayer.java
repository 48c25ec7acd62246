/*
 * Draws one element per smoothed band level from the SpectrumAnalyzer that the pipeline supplies
 * as its callback. Each frame it updates the analyser and asks the layout for a length and for
 * points per element. For each element it may skip it, recolour it through the mapper, rotate its
 * index by period, and ease its value within smoothing windows. It then passes the previous and
 * current values to up to two ElementRenderers. Values, points and directions carry over from one
 * element to the next.
 */
package app.render.effect;

import android.graphics.PointF;
import android.graphics.RectF;

import app.draw.position.ColorGradient;
import app.draw.position.Effect;
import app.draw.position.EffectTag;
import app.draw.position.ElementRenderer;
import app.draw.position.LayoutHelper;
import app.draw.position.SpectrumAnalyzer;
import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.particle.gl.RenderContext;
import app.view.canvas.ArtRequester;

public class WaveformLayer extends LayoutNode {
	
	public ElementRenderer primaryRenderer = null;
	public ElementRenderer secondaryRenderer = null;
	public LayoutHelper layout = null;
	public EffectTag mapper = null;
	
	/**
	 * startIndex and endIndex are passed to the renderers as the start and end colours, unless
	 * mapping replaces them.
	 */
	public int startIndex = -1;
	public int endIndex = -1;
	public float scale = 1.0f;
	public float phase = 0;
	public float period = 0;
	public boolean mapped = false;
	/**
	 * A positive value skips every index divisible by it, including index 0.
	 */
	public int skipInterval = 0;
	
	/**
	 * Must be at least 1, since the element count is divided by it.
	 */
	public int groupCount = 1;
	public float smoothing = 0;
	
	@Override
	public void invalidate(RenderContext context) {
		
	}

	@Override
	public void drawWith(RenderContext rc, DrawState flags) {
		super.drawWith(rc, flags);
		
		// The callback must be a SpectrumAnalyzer, or the cast below throws. Nothing is drawn
		// without it, without a renderer, or without a layout.
		Effect eff = rc.renderState.pipeline.getCallback();		
		if (eff == null || (primaryRenderer == null &&
							secondaryRenderer == null) || layout == null) {
			return;
		}
		
		RectF bounds = this.layoutBounds(rc.renderState.pipeline);
		PointF origin = this.layoutPoint(rc.renderState.pipeline);
		
		ArtRequester renderer = rc.renderState.host;
		
		SpectrumAnalyzer si = (SpectrumAnalyzer)eff; 
		si.update(renderer);
		
		layout.prepare(rc);
		
		float[] source = si.smoothed;
		int count = source.length;
		
		float offs = rc.renderState.pipeline.scaleByWidth(phase, true);
		
		float position = layout.measure(bounds, count);
		// Value of the previous element, starting from the last one
		float k = 0;
		if (count > 0) {
			k = source[count - 1];
		}
		float value = 0;
		int value1 = 0, value2 = 0;
		
		PointF p1s = new PointF(), p2s = new PointF();
		
		PointF firstDirection = new PointF(), lastDirection = new PointF();
		layout.computePoints(count - 1, count, bounds, firstDirection, lastDirection);
		
		value1 = startIndex;
		value2 = endIndex;
		
		float interpolation = rc.offsetX;
		int index;
		
		for (int i = 0; i < count; i++) {
			value1 = startIndex;
			value2 = endIndex;
			
			// Skipped elements do not update k or the direction points, so the next element
			// compares against the last element actually drawn.
			if (skipInterval > 0 && (i % skipInterval) == 0) {
				continue;
			}
			
			if (mapped && mapper != null) {
				// mapper must be a ColorGradient. Both colours become the gradient colour for this
				// index.
				value1 = value2 = ((ColorGradient) mapper).getColor(i, count, rc.offsetX);
			}
			
			if (period > 0) {
				// Rotates the layout slot by the fraction of the period that has elapsed. For
				// example, count 64, period 4 and offsetX 5 give a shift of 16, so index = (16 +
				// i) % 64.
				index = (int) (((interpolation % period) / period * count + i) % count);
			} else {
				index = i;
			}
			
			float preValue = source[i];
			int groupSize = count / groupCount; 
			
			// Values are eased between the window edges lb and ub, taken inside the group. For
			// example, groupSize 64 and smoothing 0.25 give a window of 16. Then i1 = 20 gives lb
			// = 16, ub = 32 and slope 0.5, so eased = 0.125 and value = source[16] +
			// 0.125·(source[32] - source[16]). lb and ub index source directly, so every group
			// reads from the first groupSize entries.
			if (smoothing > 0 && groupSize * smoothing > 1) {
				int i1 = i % groupSize;
				int lb = Math.max(i1 - i1 % (int)(smoothing * groupSize), 0);
				int ub = (int)(smoothing * groupSize) + lb;
				ub = Math.min(ub, groupSize - 1);
				if (ub > lb) {
					float amp = source[ub] - source[lb];
					// Change of coordinate system.
					float slope = (float)(i1 - lb) / (ub - lb) * 2;
					// Evaluate the interpolation function (quadratic ease-in-out).
					double eased;
					if (slope < 1) {
						eased = 0.5 * Math.pow(slope, 2);
					} else {
						eased = 1 - 0.5 * Math.abs(Math.pow(2 - slope, 2));
					}
					value = source[lb] + (float)eased * amp;
					value = Math.max(value, 0);
				} else {
					value = preValue;
				}
			} else {
				value = preValue;
			}
			
			layout.computePoints(index, count, bounds, p1s, p2s);
			
			
			if (primaryRenderer != null) {
				// Values are shifted by offs and multiplied by scale. k is the previous element's
				// value and value is the current one.
				primaryRenderer.render(rc, i, count, offs + k * scale, offs + value * scale, position,
				firstDirection, lastDirection, p1s, p2s, origin, value1, value2);
			}
			
			if (secondaryRenderer != null) {
				secondaryRenderer.render(rc, i, count, offs + k * scale, offs + value * scale, position,
						firstDirection, lastDirection, p1s, p2s, origin, value1, value2);
			}
			
			// This element's points become the previous points for the next element.
			firstDirection.x = p1s.x;
			firstDirection.y = p1s.y;
			lastDirection.x = p2s.x;
			lastDirection.y = p2s.y;
							
			k = value;
		}
		
		
	}
	
	/**
	 * Uses a single colour for both ends and turns mapping off.
	 */
	public void selectIndex(int index) {
		this.startIndex = index;
		this.endIndex = index;
		this.mapped = false;
	}
	
	/**
	 * Sets the start and end colours and turns mapping off.
	 */
	public void setRange(int start, int end) {
		this.startIndex = start;
		this.endIndex = end;
		this.mapped = false;
	}

}
