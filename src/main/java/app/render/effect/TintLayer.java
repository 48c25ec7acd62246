package app.render.effect;

import android.graphics.RectF;

import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.geom.vector.Vector2;
import app.particle.gl.RenderContext;

/**
 * A filled regular polygon of sampleCount corners in tintColor, inscribed in the layout bounds:
 * the first corner points up and the radius is half the shorter side. A negative height flips the
 * polygon, so a triangle of height -h points down. The size follows the audio through the size
 * source of LayoutNode.
 */
public class TintLayer extends LayoutNode {
	public int tintColor = -1;
	public int sampleCount = 3;
	/**
	 * Draws the tint opaque, whatever its own alpha.
	 */
	public boolean fullAlpha = false;
	/**
	 * Set by callers that want the tint alone. The polygon has no other fill, so it draws the same
	 * either way.
	 */
	public boolean useTintOnly = false;

	@Override
	public void drawWith(RenderContext rc, DrawState state) {
		super.drawWith(rc, state);
		RectF bounds = layoutBounds(rc.renderState.pipeline);
		int corners = Math.max(3, sampleCount);
		float side = Math.abs(bounds.width()) < Math.abs(bounds.height()) ? bounds.width() : bounds.height();
		float radius = side * 0.5f;
		float cx = bounds.centerX();
		float cy = bounds.centerY();
		int color = fullAlpha ? (tintColor | 0xff000000) : tintColor;
		float step = (float) (Math.PI * 2) / corners;
		// Each side is a triangle from the centre, drawn as a quad whose first two corners meet.
		for (int i = 0; i < corners; i++) {
			float x1 = cx + (float) Math.sin(step * i) * radius;
			float y1 = cy - (float) Math.cos(step * i) * radius;
			float x2 = cx + (float) Math.sin(step * (i + 1)) * radius;
			float y2 = cy - (float) Math.cos(step * (i + 1)) * radius;
			rc.renderState.drawer.draw(rc, cx, cy, cx, cy, x1, y1, x2, y2, 0, color, color,
					Vector2.ZERO, Vector2.ONE, rc.renderState.whiteTextureHandle);
		}
	}
}
