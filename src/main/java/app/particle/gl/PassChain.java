package app.particle.gl;

import app.fx.particle.graphics.gles.pipeline.ShaderBase;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Runs a full-screen pass: the current program reads the bound texture and draws one quad that
 * covers the bound target. The quad is given in clip space, corner (-1, -1) to (1, 1).
 */
public class PassChain {
    public final FloatBuffer quad;

    public PassChain() {
        float[] corners = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        this.quad = ByteBuffer.allocateDirect(corners.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.quad.put(corners).position(0);
    }

    /**
     * Feeds the quad to the program's attribute of that name and draws it. A program without such
     * an attribute draws nothing.
     */
    public void bindAttribute(ShaderBase program, String attribute) {
        int location = program.getAttribLocation(attribute);
        if (location < 0) {
            return;
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        int sampler = program.getUniformLocation("Texture");
        if (sampler != -1) {
            GLES20.glUniform1i(sampler, 0);
        }
        this.quad.position(0);
        GLES20.glEnableVertexAttribArray(location);
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, this.quad);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(location);
    }
}
