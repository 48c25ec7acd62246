/*
 * A touch handler that exposes its PointerState and receives touches with a position and velocity,
 * returning a boolean.
 */
package app.visualizer.touch;

import app.particle.gl.RenderContext;

import android.graphics.PointF;

public interface PointerHandler {
	PointerState getTouchState();
	boolean onTouch(RenderContext rc, PointerState pointer, PointF position, 
			PointF velocity);
}
