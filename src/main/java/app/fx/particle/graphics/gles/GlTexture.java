package app.fx.particle.graphics.gles;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * A GL_TEXTURE_2D name with its size. Creating, binding and uploading need a current GL context.
 */
public class GlTexture {
    public int textureId;
    public int width;
    public int height;

    public GlTexture() {
    }

    /**
     * Blank RGBA texture of the given size, with one filter for min and mag and one wrap mode for
     * both axes.
     */
    public GlTexture(int width, int height, int filter, int wrapMode) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        this.textureId = ids[0];
        this.width = width;
        this.height = height;
        bind();
        setFilter(filter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapMode);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapMode);
        upload(GLES20.GL_RGBA, null);
    }

    public void bind() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId);
    }

    public void setFilter(int filter) {
        setFilter(filter, filter);
    }

    /**
     * Applies to this texture; it is bound first.
     */
    public void setFilter(int minFilter, int magFilter) {
        bind();
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
    }

    /**
     * Sets byte-aligned rows and binds this texture, ready for a level-0 upload.
     */
    public void prepareUpload() {
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        bind();
    }

    /**
     * Uploads level 0 at the texture's size, one byte per channel. A null buffer only allocates.
     */
    public void upload(int format, ByteBuffer pixels) {
        prepareUpload();
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, this.width, this.height, 0, format,
                GLES20.GL_UNSIGNED_BYTE, pixels);
    }

    /**
     * A texture is valid while it holds a GL name.
     */
    public boolean isValid() {
        return this.textureId != 0;
    }

    /**
     * Deletes the GL name; later calls do nothing.
     */
    public void dispose() {
        if (this.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = 0;
        }
    }

    public void release() {
        dispose();
    }
}
