package app.particle.gl;

import app.fx.particle.graphics.gles.GlTexture;
import app.fx.particle.graphics.gles.pipeline.ShaderBase;
import app.geom.vector.Vector2;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Batches textured, vertex-coloured quads and draws them with one program. A quad is four corners
 * p1 p2 (first edge) and p3 p4 (opposite edge); colorA tints p1 and p2, colorB tints p3 and p4;
 * uv0 is the texture corner at p1 and uv1 the one at p4. The rotation (radians) turns the corners
 * about their centre. The batch is drawn when the texture changes, when it is full, and on flush.
 * Colours are ARGB ints or RGBA floats in 0..1.
 */
public class PathRenderer {
    /** Floats per vertex: x, y, u, v, r, g, b, a. */
    private static final int STRIDE = 8;

    public final ShaderBase program;
    public final int capacity;
    /** Quads queued since the last flush. */
    public int count;
    /** Texture of the queued quads. */
    public GlTexture current;
    public final float[] vertices;
    public final FloatBuffer vertexBuffer;
    public final ShortBuffer indexBuffer;

    public PathRenderer(ShaderBase program, int capacity) {
        this.program = program;
        this.capacity = capacity;
        this.vertices = new float[capacity * 4 * STRIDE];
        this.vertexBuffer = ByteBuffer.allocateDirect(this.vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        short[] indices = new short[capacity * 6];
        for (int i = 0; i < capacity; i++) {
            int v = i * 4;
            indices[i * 6] = (short) v;
            indices[i * 6 + 1] = (short) (v + 1);
            indices[i * 6 + 2] = (short) (v + 2);
            indices[i * 6 + 3] = (short) (v + 1);
            indices[i * 6 + 4] = (short) (v + 3);
            indices[i * 6 + 5] = (short) (v + 2);
        }
        this.indexBuffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        this.indexBuffer.put(indices).position(0);
    }

    /**
     * Unpacks an ARGB int into out as r, g, b, a in 0..1.
     */
    public void toFloats(float[] out, int color) {
        out[0] = ((color >> 16) & 0xFF) / 255f;
        out[1] = ((color >> 8) & 0xFF) / 255f;
        out[2] = (color & 0xFF) / 255f;
        out[3] = ((color >>> 24) & 0xFF) / 255f;
    }

    /**
     * Axis-aligned quad from (x, y) spanning w by h; a negative extent flips it.
     */
    public void draw(RenderContext ctx, float x, float y, float rotation, float w, float h, int color,
                     Vector2 uv0, Vector2 uv1, Frame sprite) {
        draw(ctx, x, y, x + w, y, x, y + h, x + w, y + h, rotation, color, color, uv0, uv1, sprite);
    }

    /**
     * The ellipse inscribed in the quad from (x, y) spanning w by h, as a fan of the given number
     * of segments; the texture window uv0..uv1 maps onto the quad's box.
     */
    public void draw(RenderContext ctx, float x, float y, float rotation, float w, float h, int color,
                     Vector2 uv0, Vector2 uv1, Frame sprite, float segments) {
        int n = Math.max(3, (int) segments);
        float cx = x + w / 2f;
        float cy = y + h / 2f;
        float cu = (uv0.x + uv1.x) / 2f;
        float cv = (uv0.y + uv1.y) / 2f;
        float cos = (float) Math.cos(rotation);
        float sin = (float) Math.sin(rotation);
        float[] c = new float[4];
        toFloats(c, color);
        float px = 0, py = 0, pu = 0, pv = 0;
        for (int i = 0; i <= n; i++) {
            double a = Math.PI * 2 * i / n;
            float ex = (float) Math.cos(a) * w / 2f;
            float ey = (float) Math.sin(a) * h / 2f;
            float qx = cx + ex * cos - ey * sin;
            float qy = cy + ex * sin + ey * cos;
            float qu = cu + (float) Math.cos(a) * (uv1.x - uv0.x) / 2f;
            float qv = cv + (float) Math.sin(a) * (uv1.y - uv0.y) / 2f;
            if (i > 0) {
                // A triangle is a quad whose first two corners meet at the centre.
                quad(ctx, cx, cy, cu, cv, cx, cy, cu, cv, px, py, pu, pv, qx, qy, qu, qv, c, c, sprite);
            }
            px = qx; py = qy; pu = qu; pv = qv;
        }
    }

    public void draw(RenderContext ctx, float x, float y, float rotation, float w, float h, int color,
                     Vector2 uv0, Vector2 uv1, Frame sprite, int segments) {
        draw(ctx, x, y, rotation, w, h, color, uv0, uv1, sprite, (float) segments);
    }

    public void draw(RenderContext ctx, Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4, float rotation,
                     int colorA, int colorB, Vector2 uv0, Vector2 uv1, Frame sprite) {
        draw(ctx, p1.x, p1.y, p2.x, p2.y, p3.x, p3.y, p4.x, p4.y, rotation, colorA, colorB, uv0, uv1, sprite);
    }

    public void draw(RenderContext ctx, Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4, float rotation,
                     float[] colorA, float[] colorB, Vector2 uv0, Vector2 uv1, Frame sprite) {
        draw(ctx, p1.x, p1.y, p2.x, p2.y, p3.x, p3.y, p4.x, p4.y, rotation, colorA, colorB, uv0, uv1, sprite);
    }

    public void draw(RenderContext ctx, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
                     float rotation, int colorA, int colorB, Vector2 uv0, Vector2 uv1, Frame sprite) {
        float[] a = new float[4];
        float[] b = new float[4];
        toFloats(a, colorA);
        toFloats(b, colorB);
        draw(ctx, x1, y1, x2, y2, x3, y3, x4, y4, rotation, a, b, uv0, uv1, sprite);
    }

    public void draw(RenderContext ctx, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
                     float rotation, float[] colorA, float[] colorB, Vector2 uv0, Vector2 uv1, Frame sprite) {
        if (rotation != 0) {
            float cx = (x1 + x2 + x3 + x4) / 4f;
            float cy = (y1 + y2 + y3 + y4) / 4f;
            float cos = (float) Math.cos(rotation);
            float sin = (float) Math.sin(rotation);
            float tx, ty;
            tx = x1 - cx; ty = y1 - cy; x1 = cx + tx * cos - ty * sin; y1 = cy + tx * sin + ty * cos;
            tx = x2 - cx; ty = y2 - cy; x2 = cx + tx * cos - ty * sin; y2 = cy + tx * sin + ty * cos;
            tx = x3 - cx; ty = y3 - cy; x3 = cx + tx * cos - ty * sin; y3 = cy + tx * sin + ty * cos;
            tx = x4 - cx; ty = y4 - cy; x4 = cx + tx * cos - ty * sin; y4 = cy + tx * sin + ty * cos;
        }
        quad(ctx, x1, y1, uv0.x, uv0.y, x2, y2, uv1.x, uv0.y, x3, y3, uv0.x, uv1.y, x4, y4, uv1.x, uv1.y,
                colorA, colorB, sprite);
    }

    private void quad(RenderContext ctx, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2,
                      float x3, float y3, float u3, float v3, float x4, float y4, float u4, float v4,
                      float[] colorA, float[] colorB, Frame sprite) {
        GlTexture texture = sprite instanceof ParticleSprite ? ((ParticleSprite) sprite).texture : null;
        if (texture == null) {
            return;
        }
        if (this.current != texture || this.count >= this.capacity) {
            flush(ctx);
            this.current = texture;
        }
        int o = this.count * 4 * STRIDE;
        o = put(o, x1, y1, u1, v1, colorA);
        o = put(o, x2, y2, u2, v2, colorA);
        o = put(o, x3, y3, u3, v3, colorB);
        put(o, x4, y4, u4, v4, colorB);
        this.count++;
    }

    private int put(int o, float x, float y, float u, float v, float[] color) {
        float[] d = this.vertices;
        d[o] = x;
        d[o + 1] = y;
        d[o + 2] = u;
        d[o + 3] = v;
        d[o + 4] = color[0];
        d[o + 5] = color[1];
        d[o + 6] = color[2];
        d[o + 7] = color[3];
        return o + STRIDE;
    }

    /**
     * Draws the queued quads into the bound target with the context's matrix and blend mode, then
     * empties the batch.
     */
    public void flush(RenderContext ctx) {
        if (this.count == 0 || this.current == null) {
            this.count = 0;
            return;
        }
        this.program.use();
        int mvp = this.program.getUniformLocation("MVP");
        if (mvp != -1) {
            GLES20.glUniformMatrix4fv(mvp, 1, false, ctx.mvpMatrix, 0);
        }
        int sampler = this.program.getUniformLocation("Texture");
        if (sampler != -1) {
            GLES20.glUniform1i(sampler, 0);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        this.current.bind();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        this.vertexBuffer.position(0);
        this.vertexBuffer.put(this.vertices, 0, this.count * 4 * STRIDE);
        int position = this.program.getAttribLocation("Position");
        int texCoord = this.program.getAttribLocation("TexCoord");
        int color = this.program.getAttribLocation("Color");
        attribute(position, 2, 0);
        attribute(texCoord, 2, 2);
        attribute(color, 4, 4);
        this.indexBuffer.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.count * 6, GLES20.GL_UNSIGNED_SHORT, this.indexBuffer);
        if (position >= 0) GLES20.glDisableVertexAttribArray(position);
        if (texCoord >= 0) GLES20.glDisableVertexAttribArray(texCoord);
        if (color >= 0) GLES20.glDisableVertexAttribArray(color);
        this.count = 0;
    }

    private void attribute(int location, int size, int offset) {
        if (location < 0) {
            return;
        }
        this.vertexBuffer.position(offset);
        GLES20.glEnableVertexAttribArray(location);
        GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, STRIDE * 4, this.vertexBuffer);
    }
}
