package app.render.effect;

import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.particle.gl.FrameBuffer;
import app.particle.gl.RenderContext;

import android.opengl.GLES20;

/**
 * Root layer of a preset: a one-pixel texture cleared to the clear colour (Effect.initMask makes
 * it black at alpha 0.3) is stretched over the whole target first, then the children draw on top.
 * The texture is made on construction, so a GL context must be current.
 */
public class BlankTextureLayer extends NodeGroup {
    public FrameBuffer blankTexture;
    public float clearRed = 0.0f;
    public float clearGreen = 0.0f;
    public float clearBlue = 0.0f;
    public float clearAlpha = 0.0f;

    public BlankTextureLayer() {
        this.blankTexture = FrameBuffer.create(1, 1, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, false);
    }

    public void addLayer(LayoutNode child) {
        addChild(child);
    }

    @Override
    public void drawWith(RenderContext ctx, DrawState state) {
        super.drawWith(ctx, state);
        if (this.blankTexture != null) {
            ctx.drawTexture(-1, this.blankTexture.texture);
        }
        drawChildren(ctx, state);
    }

    @Override
    public void release() {
        super.release();
        if (this.blankTexture != null) {
            this.blankTexture.release();
            this.blankTexture = null;
        }
    }
}
