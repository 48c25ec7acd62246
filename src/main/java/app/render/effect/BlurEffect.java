/*
 * Renders its children offscreen and blurs them in two shader passes at about a quarter of the
 * canvas size, then draws the blurred image onto the caller's target. In drawWith, children go
 * into sourceTexture, blurProgram reads that while firstPass is bound, and blurVertProgram reads
 * firstPass, with radius and a tint, while secondPass is bound. secondPass is then drawn once per
 * enabled offsets layer. Optionally, sourceTexture then goes through fxaaProgram (composite) or is
 * copied as-is (copyOnly). invalidate allocates the three buffers and release frees them; while
 * any is null, drawWith just draws the children directly.
 */
package app.render.effect;

import android.opengl.GLES20;

import app.common.AppUtils;
import app.geom.vector.IntPoint;
import app.geom.vector.Vector2;
import app.fx.particle.graphics.gles.GlTexture;
import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.fx.particle.graphics.gles.pipeline.ShaderBase;
import app.particle.gl.FrameBuffer;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;

import static android.opengl.GLES20.GL_CLAMP_TO_EDGE;
import static android.opengl.GLES20.GL_COLOR_BUFFER_BIT;
import static android.opengl.GLES20.GL_LINEAR;
import static android.opengl.GLES20.GL_LINEAR_MIPMAP_NEAREST;
import static android.opengl.GLES20.GL_REPEAT;
import static android.opengl.GLES20.GL_TEXTURE_2D;
import static android.opengl.GLES20.GL_TEXTURE_MAG_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_MIN_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_WRAP_S;
import static android.opengl.GLES20.GL_TEXTURE_WRAP_T;

public class BlurEffect extends NodeGroup {
    public boolean useMipmaps = false;
    public FrameBuffer sourceTexture;
    public FrameBuffer firstPass;
    public FrameBuffer secondPass;

    public boolean copyOnly = false;

    public float radius = 1;

    public int tintColor = 0xffffffff;

    /**
     * Each entry is a zoom factor for one composite layer. Layer 0 defaults to (1,1), one
     * full-size copy; the others default to zero, which disables them.
     */
    public Vector2[] offsets = new Vector2[3];
    public boolean composite = false;

    public BlurEffect() {
        super();
        offsets[0] = new Vector2(1, 1);
        for (int i = 1; i < offsets.length; i++) {
            offsets[i] = new Vector2(0, 0);
        }
    }

    /**
     * The layer must be 0..2, the length of offsets, or the array store throws.
     */
    public void setOffset(int layer, float x, float y) {
        offsets[layer] = new Vector2(x, y);
    }

    @Override
    public void drawWith(RenderContext renderer, DrawState options) {
        // All three buffers are needed for the blur, so until they exist the children are drawn
        // unblurred onto the caller's target.
        if (sourceTexture == null || firstPass == null || secondPass == null) {
            super.drawWith(renderer, options);
            this.drawChildren(renderer, options);
            return;
        }

        // If the buffers were assigned before the first draw, invalidate replaces them here with
        // buffers sized from the renderer.
        if (!prepared) {
            this.invalidate(renderer);
        }
        this.prepared = true;

        // The children render into sourceTexture, which is first cleared to transparent so earlier
        // frames do not show through.
        renderer.bindTarget(sourceTexture);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GL_COLOR_BUFFER_BIT);
        // applyTextureParams acts on whatever texture is bound to GL_TEXTURE_2D at this point.
        applyTextureParams();
        this.drawChildren(renderer, sourceTexture);


        FrameBuffer framePassOne = firstPass;
        GlTexture passOneSource = sourceTexture.texture;

        RenderContext.RenderState state = renderer.renderState;
        renderer.useProgram(state.blurProgram);
        ShaderBase blurProgram = state.blurProgram;
        // Each uniform is optional: -1 means the program does not declare it, so it is skipped.
        // The resolution is that of the destination buffer, not of the source.
        int location = blurProgram.getUniformLocation("resolutionW");
        if (location != -1) {
            GLES20.glUniform1f(location, framePassOne.texture.width);
        }
        location = blurProgram.getUniformLocation("resolutionH");
        if (location != -1) {
            GLES20.glUniform1f(location, framePassOne.texture.height);
        }
        location = blurProgram.getUniformLocation("radius");
        if (location != -1) {
            GLES20.glUniform1f(location, radius);
        }
        renderer.bindTarget(framePassOne);
        renderer.setBlendMode(3);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GL_COLOR_BUFFER_BIT);
        passOneSource.bind();
        // invalidate resets useMipmaps to false, so this branch only runs if the flag is set again
        // after invalidate. The mipmaps are generated from sourceTexture, which is the texture
        // bound just above.
        if (useMipmaps) {
            GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR_MIPMAP_NEAREST);
            GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR_MIPMAP_NEAREST);
            GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_REPEAT);
            GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_REPEAT);
            GLES20.glGenerateMipmap(GL_TEXTURE_2D);
        } else {
            applyTextureParams();
        }
        state.effectHandler.bindAttribute(state.blurProgram, "Position");
        GLES20.glFlush();

        FrameBuffer framePassTwo = secondPass;
        GlTexture passTwoSource = firstPass.texture;
        renderer.useProgram(state.blurVertProgram);
        ShaderBase blurVertProgram = state.blurVertProgram;
        location = blurVertProgram.getUniformLocation("resolutionW");
        if (location != -1) {
            GLES20.glUniform1f(location, framePassTwo.texture.width);
        }
        location = blurVertProgram.getUniformLocation("resolutionH");
        if (location != -1) {
            GLES20.glUniform1f(location, framePassTwo.texture.height);
        }
        location = blurVertProgram.getUniformLocation("radius");
        if (location != -1) {
            GLES20.glUniform1f(location, radius);
        }
        // ARGB color unpacked into an RGBA uniform
        float[] tint = new float[]{
                ((tintColor >> 16) & 0xff) / 255f,
                ((tintColor >> 8) & 0xff) / 255f,
                (tintColor & 0xff) / 255f,
                ((tintColor >> 24) & 0xff) / 255f
        };
        // With the default 0xffffffff the tint is (1,1,1,1). For 0x80ff0000 it is (1,0,0,128/255),
        // about 0.502 alpha.
        location = blurVertProgram.getUniformLocation("Color2");
        if (location != -1) {
            GLES20.glUniform4f(location, tint[0], tint[1], tint[2], tint[3]);
        }
        renderer.bindTarget(framePassTwo);
        renderer.setBlendMode(3);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GL_COLOR_BUFFER_BIT);
        applyTextureParams();
        passTwoSource.bind();
        state.effectHandler.bindAttribute(state.blurVertProgram, "Position");
        // This returns to the caller's target before the layers below are drawn on it.
        super.drawWith(renderer, options);

        // each non-zero offset draws the blurred result zoomed around the center
        for (int i = offsets.length - 1; i >= 0; i--) {
            // Both components must be non-zero, which also keeps the divisions below from dividing
            // by zero.
            if (offsets[i].x != 0 && offsets[i].y != 0) {
                // The texture coordinates span 0.5 plus or minus 0.5/offset. With offset 1 that is
                // 0..1, the whole image; with offset 2 it is 0.25..0.75, a 2x zoom about the
                // center.
                float xOff = 1f / offsets[i].x * 0.5f;
                float yOff = 1f / offsets[i].y * 0.5f;
                // The quad covers the whole canvas, starting at y = canvasHeight with a negative
                // height, so the image is flipped vertically.
                state.drawer.draw(renderer, 0, renderer.canvasHeight, 0, renderer.canvasWidth, -renderer.canvasHeight,
                        -1, new Vector2(0.5f - xOff, 0.5f - yOff), new Vector2(xOff + 0.5f, yOff + 0.5f),
                        new ParticleSprite(secondPass.texture));
            }
        }
        // composite and copyOnly both use the unblurred sourceTexture, and composite takes
        // precedence.
        if (composite) {
            renderer.useProgram(state.fxaaProgram);
            ShaderBase fxaaProgram = state.fxaaProgram;
            location = fxaaProgram.getUniformLocation("resolutionW");
            if (location != -1) {
                GLES20.glUniform1f(location, sourceTexture.texture.width);
            }
            location = fxaaProgram.getUniformLocation("resolutionH");
            if (location != -1) {
                GLES20.glUniform1f(location, sourceTexture.texture.height);
            }
            sourceTexture.texture.bind();
            state.effectHandler.bindAttribute(state.fxaaProgram, "Position");
        } else if (copyOnly) {
            renderer.drawTexture(-1, sourceTexture.texture);
        }
    }

    @Override
    public void invalidate(RenderContext renderer) {
        // useMipmaps is forced off before it is passed to FrameBuffer.create for the source
        // buffer.
        this.useMipmaps = false;
        try {

            IntPoint scale = renderer.getMaxSize();
            sourceTexture = FrameBuffer.create(scale.x, scale.y, GL_LINEAR, GL_CLAMP_TO_EDGE, useMipmaps);
            if (sourceTexture != null) {
                sourceTexture = sourceTexture.validate();
            }
            // Each blur buffer is the canvas size divided by 4.1 and truncated. A 1080x1920 canvas
            // gives 263x468.
            float d = 4.1f;

            firstPass = FrameBuffer.create((int) (scale.x / d), (int) (scale.y / d), GL_LINEAR, GL_CLAMP_TO_EDGE, false);
            if (firstPass != null) {
                firstPass = firstPass.validate();
            }
            secondPass = FrameBuffer.create((int) (scale.x / d), (int) (scale.y / d), GL_LINEAR, GL_CLAMP_TO_EDGE, false);
            if (secondPass != null) {
                secondPass = secondPass.validate();
            }
        } catch (Exception e) {
            AppUtils.warnWithCaller(e.getMessage());
        }
        super.invalidate(renderer);
    }

    @Override
    public void release() {
        // The fields are nulled so that drawWith takes its fallback path and a second release does
        // nothing more.
        super.release();
        if (firstPass != null) {
            firstPass.release();
            firstPass = null;
        }
        if (secondPass != null) {
            secondPass.release();
            secondPass = null;
        }
        if (sourceTexture != null) {
            sourceTexture.release();
            sourceTexture = null;
        }
    }

    /**
     * Linear filtering with repeat wrapping, applied to the texture currently bound to
     * GL_TEXTURE_2D.
     */
    public final void applyTextureParams() {
        GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_REPEAT);
        GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_REPEAT);
    }
}
