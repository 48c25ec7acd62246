/*
 * Renders its children offscreen and blurs them with blurDirectionProgram in two perpendicular
 * passes, moving back and forth between two canvas-size buffers, then draws the result onto the
 * caller's target. Children go into verticalTexture; that is sampled into horizontalTexture with
 * angle 180, then back into verticalTexture with angle 90. The step length is stepScale. When
 * stepFunction is set, the steps are only passed on while its audio-driven value exceeds 0.1.
 * Buffers come from invalidate, and until horizontalTexture exists the children are drawn
 * directly.
 */
package app.render.effect;

import android.opengl.GLES20;

import app.common.AppUtils;
import app.geom.vector.IntPoint;
import app.geom.vector.Vector2;
import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.fx.particle.graphics.gles.pipeline.ShaderBase;
import app.particle.gl.FrameBuffer;
import app.particle.gl.RenderContext;
import app.draw.position.SpectrumAnalyzer;

import static android.opengl.GLES20.GL_CLAMP_TO_EDGE;
import static android.opengl.GLES20.GL_COLOR_BUFFER_BIT;
import static android.opengl.GLES20.GL_LINEAR;
import static android.opengl.GLES20.GL_TEXTURE_2D;
import static android.opengl.GLES20.GL_TEXTURE_MAG_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_MIN_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_WRAP_S;
import static android.opengl.GLES20.GL_TEXTURE_WRAP_T;

public class DirectionalBlur extends NodeGroup {
    public FrameBuffer horizontalTexture;
    public FrameBuffer verticalTexture;
    public Vector2 sampleStep = new Vector2(0, 0);
    public boolean enabled = true;
    /**
     * Kept non-negative by setSampleRadius; it is passed to the shader as the samplerRadius
     * integer.
     */
    public int sampleRadius = 5;
    public float stepScale = 0.03f;
    public Motion stepFunction;

    public void setSampleRadius(int radius) {
        sampleRadius = Math.max(0, radius);
    }

    @Override
    public void drawWith(RenderContext context, DrawState state) {
        if (horizontalTexture == null) {
            super.drawWith(context, state);
            this.drawChildren(context, state);
            return;
        }
        // verticalTexture is the first target and receives the unblurred children.
        context.bindTarget(verticalTexture);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GL_COLOR_BUFFER_BIT);
        applyTextureParams();
        if (!prepared) {
            this.invalidate(context);
        }
        this.prepared = true;
        this.drawChildren(context, verticalTexture);
        context.bindTarget(horizontalTexture);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GL_COLOR_BUFFER_BIT);
        applyTextureParams();
        context.useProgram(context.renderState.blurDirectionProgram);
        verticalTexture.texture.bind();
        // An angle of 180 gives a step of (0, -stepScale), along y. With the default 0.03 that is
        // about (0, -0.03).
        setAngle(180);
        applySamplerUniforms(context);
        RenderContext.RenderState st = context.renderState;
        st.effectHandler.bindAttribute(st.blurDirectionProgram, "Position");
        // verticalTexture is reused as the target for the second pass, since the previous pass has
        // already read its contents.
        context.bindTarget(verticalTexture);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GL_COLOR_BUFFER_BIT);
        applyTextureParams();
        context.useProgram(context.renderState.blurDirectionProgram);
        horizontalTexture.texture.bind();
        // An angle of 90 gives (-stepScale, 0), along x, for the second pass.
        setAngle(90);
        applySamplerUniforms(context);
        st = context.renderState;
        st.effectHandler.bindAttribute(st.blurDirectionProgram, "Position");
        // This rebinds the caller's target before the final blurred buffer is drawn onto it.
        super.drawWith(context, state);
        context.drawTexture(-1, verticalTexture.texture);
    }

    @Override
    public void invalidate(RenderContext context) {
        IntPoint size = context.getMaxSize();
        horizontalTexture = createTexture(size);
        verticalTexture = createTexture(size);
        super.invalidate(context);
    }

    /**
     * Returns null when size is null or creation throws; the exception is logged.
     */
    public final FrameBuffer createTexture(IntPoint size) {
        if (size == null) {
            return null;
        }
        FrameBuffer texture = null;
        try {
            texture = FrameBuffer.create(size.x, size.y, GL_LINEAR, GL_CLAMP_TO_EDGE, false);
        } catch (Exception e) {
            AppUtils.warnWithCaller(e.getMessage());
        }
        return texture;
    }


    public final void setAngle(float degrees) {
        // Sine and cosine of the angle, scaled by stepScale, give the per-sample offset. The x
        // component is negated, so 90 degrees points toward negative x.
        double radians = (float) (degrees / 180.0 * Math.PI);
        sampleStep.x = (float) (-Math.sin(radians) * stepScale);
        sampleStep.y = (float) (Math.cos(radians) * stepScale);
    }

    public void applySamplerUniforms(RenderContext renderer) {
        if (renderer == null) {
            return;
        }
        ShaderBase program = renderer.renderState.blurDirectionProgram;
        int location = program.getUniformLocation("samplerRadius");
        if (location != -1) {
            GLES20.glUniform1i(location, sampleRadius);
        }
        // The shader receives 0 when enabled is true and 1 when it is false.
        int actualState = enabled ? 0 : 1;
        location = renderer.renderState.blurDirectionProgram.getUniformLocation("param");
        if (location != -1) {
            GLES20.glUniform1i(location, actualState);
        }
        if (stepFunction != null) {
            // This is the band average times sizeScale. sizeScale defaults to 0, so the amount
            // stays 0 unless setSizeSource has been called.
            float amount = sampleSpectrum(renderer.renderState.pipeline, sizeBand, sizeBandCount) * sizeScale;
            Motion angle = stepFunction;
            // The pipeline's callback must be a SpectrumAnalyzer, or this cast throws.
            double angleValue = angle.computeValue(amount,
                    ((SpectrumAnalyzer) renderer.renderState.pipeline.getCallback()).smoothed,
                    renderer.offsetX);

            // the blur only applies while the motion value is above the threshold
            float fv = 0, fh = 0;
            // At or below 0.1, both steps are sent as zero, which gives no offset between samples.
            if (angleValue > 0.1) {
                fv = sampleStep.x;
            }
            if (angleValue > 0.1) {
                fh = sampleStep.y;
            }
            location = renderer.renderState.blurDirectionProgram.getUniformLocation("samplerSteps");
            if (location != -1) {
                GLES20.glUniform2f(location, fv, fh);
            }
        } else {
            // Without a Motion, the full step from setAngle is always applied.
            location = renderer.renderState.blurDirectionProgram.getUniformLocation("samplerSteps");
            if (location != -1) {
                GLES20.glUniform2f(location, sampleStep.x, sampleStep.y);
            }
        }
    }

    /**
     * Edge clamping makes samples taken past the border reuse the edge pixels instead of wrapping
     * to the opposite side.
     */
    public final void applyTextureParams() {
        GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
    }
}
