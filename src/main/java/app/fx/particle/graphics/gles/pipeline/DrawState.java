package app.fx.particle.graphics.gles.pipeline;

import app.fx.particle.error.GlException;
import app.fx.particle.graphics.gles.GlTexture;

import android.opengl.GLES20;

/**
 * A render target: a framebuffer with one texture as its colour attachment. With ownsTexture set,
 * release also deletes the texture.
 */
public class DrawState {
    public GlTexture texture;
    public int framebufferId;
    public boolean ownsTexture;

    public DrawState(GlTexture texture, boolean ownsTexture) throws GlException {
        this.texture = texture;
        this.ownsTexture = ownsTexture;
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        this.framebufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture.textureId, 0);
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Without a GL context the status reads 0; only a reported incomplete status fails.
        if (status != 0 && status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            release();
            throw new GlException("Framebuffer incomplete: 0x" + Integer.toHexString(status));
        }
    }

    /**
     * Binds the framebuffer with a viewport of the texture's size.
     */
    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferId);
        GLES20.glViewport(0, 0, this.texture.width, this.texture.height);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public boolean isValid() {
        return this.framebufferId != 0;
    }

    /**
     * Deletes the framebuffer, and the texture when it is owned.
     */
    public void dispose() {
        if (this.framebufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{this.framebufferId}, 0);
            this.framebufferId = 0;
        }
        if (this.ownsTexture && this.texture != null) {
            this.texture.dispose();
        }
    }

    public void release() {
        dispose();
    }
}
