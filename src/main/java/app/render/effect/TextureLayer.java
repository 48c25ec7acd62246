/*
 * Draws its children into an offscreen frame buffer sized by rc.getMaxSize(), then draws that
 * texture as one white-tinted quad over the node's layout bounds. invalidate allocates the buffer.
 * If allocation fails, texture stays null and drawWith falls back to the parent's normal drawing.
 * The quad's texture coordinates run from 0 to 1, and offset is passed in the draw call's float
 * slot.
 */
package app.render.effect;

import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLES20;

import app.common.AppUtils;
import app.geom.vector.IntPoint;
import app.geom.vector.Vector2;
import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.particle.gl.FrameBuffer;
import app.particle.gl.ParticleSprite;
import app.particle.gl.PathRenderer;
import app.particle.gl.RenderContext;

public class TextureLayer extends NodeGroup {
	public FrameBuffer texture;
	
	public float offset;
	
	@Override
	public void invalidate(RenderContext rc) {
		IntPoint fboSize = rc.getMaxSize();
		FrameBuffer texture = null;
		try {
			// Uses linear filtering and clamp-to-edge wrapping. An exception here only logs a
			// warning and leaves texture null.
			texture = FrameBuffer.create(fboSize.x, fboSize.y, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, false);
		} catch (Exception e) {
			AppUtils.warnWithCaller(e.getMessage());
		}
		this.texture = texture;
		
		super.invalidate(rc);
	}
	
	@Override
	public void drawWith(RenderContext rc, DrawState draw) {
		if (texture == null) {
			super.drawWith(rc, draw);
			return;
		}
				
		RectF bounds = this.layoutBounds(rc.renderState.pipeline);
		
		// Render the children into the offscreen texture first
		rc.bindTarget(texture);
		// The buffer is cleared to fully transparent, so areas the children do not cover stay
		// see-through in the final quad.
		GLES20.glClearColor(0, 0, 0, 0);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		// invalidate runs after the bind and clear, so it may replace this.texture before
		// drawChildren uses it.
		if (!prepared) {
			this.invalidate(rc);
		}
		
		prepared = true;
		drawChildren(rc, texture);
		// The quad below uses the bounds captured before the children were drawn.
		super.drawWith(rc, draw);	
		
		PathRenderer pathRender = rc.renderState.drawer;
		
		pathRender.draw(rc, new Vector2(bounds.left, bounds.top), 
				new Vector2(bounds.left + bounds.width(), bounds.top), 
				new Vector2(bounds.left, bounds.top + bounds.height()), 
				new Vector2(bounds.left + bounds.width(), bounds.top + bounds.height()), 
				offset, Color.WHITE, Color.WHITE, Vector2.ZERO, Vector2.ONE, 
				new ParticleSprite(texture.texture));
	}
}
