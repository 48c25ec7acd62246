/*
 * Wraps a Texture2D as an offscreen render target built on DrawState. create returns null, after
 * logging a warning, when the texture is invalid or the wrapping constructor throws. bind sets the
 * viewport to the texture's size before binding the framebuffer, unbind restores framebuffer 0,
 * and both do nothing while the framebuffer id is zero.
 */
package app.particle.gl;

import app.common.AppUtils;
import app.fx.particle.error.GlException;
import app.fx.particle.graphics.gles.GlTexture;
import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.text2.TextHelper;

import android.opengl.GLES20;

public class FrameBuffer extends DrawState {

    public FrameBuffer(Texture2D texture, boolean dispose) throws GlException {
        super(texture, dispose);
    }

    public static FrameBuffer create(int width, int height, int filter, int wrap, boolean genMipmaps) {
        Texture2D texture = new Texture2D(width, height, filter, wrap, genMipmaps);
        if (!texture.isValid()) {
            texture.dispose();
            AppUtils.warnWithCaller("Texture is not valid");
            texture = null;
        }
        if (texture == null) return null;
        try {
            return new FrameBuffer(texture, true);
        } catch (Exception e) {
            AppUtils.warnWithCaller(TextHelper.newBuilder("exception ").append(e.getMessage()).toString());
            return null;
        }
    }

    @Override
    public void unbind() {
        if (!isValid()) return;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public FrameBuffer validate() {
        if (isValid()) {
            return this;
        }
        dispose();
        AppUtils.warnWithCaller("FrameBuffer is not valid");
        return null;
    }

    public boolean isValid() {
        return this.framebufferId != 0;
    }

    @Override
    public void bind() {
        if (!isValid()) return;
        GlTexture t = this.texture;
        // The viewport has to follow the target, because drawing to the canvas leaves a
        // canvas-sized viewport in place; a 512x256 texture gets glViewport(0, 0, 512, 256).
        GLES20.glViewport(0, 0, t.width, t.height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferId);
    }
}
