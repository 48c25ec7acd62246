/*
 * A per-element drawing strategy that WaveformLayer calls once for each spectrum value, passing
 * geometry, the previous and current values, and colours.
 */
package app.draw.position;

import android.graphics.PointF;

import app.particle.gl.RenderContext;
import app.render.effect.Marker;

public interface ElementRenderer extends Marker {
	public abstract void render(RenderContext rc, int index, 
			int count, float k, float value, float position,
			PointF firstDirection, PointF lastDirection,
			PointF p1s, PointF p2s, PointF origin, 
			int startColor, int endColor);
}
