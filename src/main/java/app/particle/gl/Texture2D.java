/*
 * Creates GL 2D textures in three ways: empty storage of a given size, an upload of a Bitmap, or a
 * solid ARGB colour. Each path generates a texture name, binds it, sets filtering and wrap on both
 * axes, uploads level 0 and can build mipmaps. The colour path builds a temporary bitmap, goes
 * through the Bitmap path and then recycles it. Every constructor issues GL calls, so each needs a
 * current GL context.
 */
package app.particle.gl;

import app.fx.particle.graphics.gles.GlTexture;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class Texture2D extends GlTexture {
    public Texture2D(int w, int h, int filter, int wrapMode, boolean genMipmaps) {
        int[] idBuf = new int[1];
        GLES20.glGenTextures(1, idBuf, 0);
        this.textureId = idBuf[0];
        this.width = w;
        this.height = h;
        bind();
        setFilter(filter);
        bind();
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapMode);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapMode);
        
        // Four bytes per RGBA texel, so 256x128 gives 131072 bytes. If the direct allocation
        // throws, the texture is disposed and nothing is uploaded.
        int bufSize = w * h * 4;
        ByteBuffer buffer;
        try {
            buffer = ByteBuffer.allocateDirect(bufSize).order(ByteOrder.nativeOrder());
        } catch (Exception e) {
            dispose();
            return;
        }
        upload(GLES20.GL_RGBA, buffer);
        if (genMipmaps) {
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        }
    }

    public Texture2D(Bitmap bitmap, int minFilter, int magFilter, int wrapMode, boolean genMipmaps) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        this.width = w;
        this.height = h;
        int[] idBuf = new int[1];
        GLES20.glGenTextures(1, idBuf, 0);
        this.textureId = idBuf[0];
        bind();
        setFilter(minFilter, magFilter);
        bind();
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapMode);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapMode);
        bind();
        prepareUpload();
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if (genMipmaps) {
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        }
    }

    private static Bitmap createFilledBitmap(int color, int w, int h) {
        int bufSize = w * h;
        int[] pixels = new int[bufSize];
        Arrays.fill(pixels, color);
        return Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
    }

    public Texture2D(int color, int w, int h, int minFilter, int magFilter, int wrapMode, boolean genMipmaps) {
        this(createFilledBitmap(color, w, h), minFilter, magFilter, wrapMode, genMipmaps, true);
    }

    /**
     * Java runs nothing before a this(...) call, so this extra constructor is what lets the
     * temporary bitmap be recycled after GLUtils.texImage2D has copied it to GL.
     */
    private Texture2D(Bitmap bitmap, int minFilter, int magFilter, int wrapMode, boolean genMipmaps, boolean recycle) {
        this(bitmap, minFilter, magFilter, wrapMode, genMipmaps);
        if (recycle) {
            bitmap.recycle();
        }
    }
}
