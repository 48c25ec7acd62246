/*
 * Supplies WaveformLayer's geometry: a per-element length from measure and two points per element
 * index, after prepare has run.
 */
package app.draw.position;

import android.graphics.PointF;
import android.graphics.RectF;

import app.particle.gl.RenderContext;
import app.render.effect.Marker;

public interface LayoutHelper extends Marker {
	public abstract float measure(RectF bounds, int count);
	public abstract void prepare(RenderContext rc);
	public abstract void computePoints(int index, int count, RectF bounds,
			PointF p1, PointF p2);
}
