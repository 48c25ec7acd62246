package app.render.effect;

import android.opengl.GLES20;

import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.particle.gl.RenderContext;

/**
 * Draws its children into its own offscreen texture, cleared to transparent each frame, and lays
 * that texture over the whole target with this layer's blend mode (offsetFlags). Children can so
 * cut into each other (blend mode 5 erases what is below) without touching the target. Layout
 * fields are not read: the texture always covers the canvas.
 */
public class OffscreenLayer extends TextureLayer {

	@Override
	public void drawWith(RenderContext rc, DrawState draw) {
		// Until invalidate has made the texture, this draws like TextureLayer: nothing but the
		// preparation.
		if (texture == null) {
			super.drawWith(rc, draw);
			return;
		}
		rc.bindTarget(texture);
		GLES20.glClearColor(0, 0, 0, 0);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		drawChildren(rc, texture);

		rc.bindTarget(draw);
		rc.setBlendMode(offsetFlags);
		rc.drawTexture(-1, texture.texture);
	}
}
