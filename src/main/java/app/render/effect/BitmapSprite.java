/*
 * Uploads a decoded bitmap into a GL texture with linear filtering and edge clamping, then draws
 * it each frame as one textured quad. onBitmapReady replaces any earlier texture and wraps the new
 * one in a sprite handle, and onDraw draws nothing until that has happened. The quad fills the
 * layer's layout bounds, or with useBounds it sits centered in them at the texture's pixel size. A
 * spectrum sample scaled by sizeScale goes to the drawer, through the Motion first if one is set;
 * with tintEnabled, the motion's current value fades the vertex color from transparent white to
 * opaque white.
 */
package app.render.effect;

import static android.opengl.GLES20.GL_CLAMP_TO_EDGE;
import static android.opengl.GLES20.GL_LINEAR;

import android.animation.ArgbEvaluator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import app.fx.particle.graphics.gles.GlTexture;
import app.geom.vector.Vector2;
import app.draw.position.SpectrumAnalyzer;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.particle.gl.Texture2D;

/**
 * 位图渲染
 */
public class BitmapSprite extends ArtLayer {
    /**
     * White with zero alpha, the low end of the tint fade in onDraw.
     */
    public static final int TRANSPARENT_WHITE = Color.argb(0, 255, 255, 255);
    /**
     * Stays null until the first non-null bitmap arrives, and onDraw returns early while it is
     * null.
     */
    public ParticleSprite textureRef;
    public GlTexture bitmap;
    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public boolean useBounds;
    public boolean tintEnabled;
    public Motion motion;

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // A null bitmap leaves the current texture in place.
        if (bitmap == null) {
            return;
        }
        // Each replacement frees the previous GL texture before the new one is created.
        if (this.bitmap != null) {
            this.bitmap.release();
        }
        this.bitmap = new Texture2D(bitmap, GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, false);
        this.textureRef = new ParticleSprite(this.bitmap);
    }


    @Override
    public void onDraw(RenderContext ctx) {
        if (textureRef == null) {
            return;
        }

        //外接矩形
        RectF bounds = layoutBounds(ctx.renderState.pipeline);

        // Default corners are top-left, top-right, bottom-left and bottom-right, the order the
        // drawer takes them in.
        Vector2 p1 = new Vector2(bounds.left, bounds.top);
        Vector2 p2 = new Vector2(bounds.right, bounds.top);
        Vector2 p3 = new Vector2(bounds.left, bounds.bottom);
        Vector2 p4 = new Vector2(bounds.right, bounds.bottom);

        // Centered at native size: bounds 0..200 by 0..100 with a 64x32 texture give corners from
        // (68,34) to (132,66).
        if (useBounds) {
            int w = textureRef.width / 2;
            int h = textureRef.height / 2;

            p1.x = bounds.centerX() - w;
            p1.y = bounds.centerY() - h;

            p2.x = bounds.centerX() + w;
            p2.y = bounds.centerY() - h;

            p3.x = bounds.centerX() - w;
            p3.y = bounds.centerY() + h;

            p4.x = bounds.centerX() + w;
            p4.y = bounds.centerY() + h;
        }

        float magnitude = sampleSpectrum(ctx.renderState.pipeline, sizeBand, sizeBandCount);
        float angle = magnitude * sizeScale;
        // The pipeline callback must be a SpectrumAnalyzer, or this cast throws
        // ClassCastException.
        float[] fft = ((SpectrumAnalyzer)ctx.renderState.pipeline.getCallback()).smoothed;
        float value;

        if (motion != null) {
            value = motion.computeValue(angle, fft, ctx.offsetX);
        } else {
            value = angle;
        }

        // -1 is opaque white and is used whenever tinting is off or no motion is set.
        int color = -1;
        if (tintEnabled && motion != null) {
            // The fade factor is twice the magnitude of the motion's value, capped at 1. A value
            // of -0.3 gives 0.6, and ArgbEvaluator then gives white with alpha 153.
            float v = Math.abs(motion.getValue()) * 2;
            v = v > 1 ? 1 : v;
            color = (int) colorEvaluator.evaluate(v, TRANSPARENT_WHITE, Color.WHITE);
        }

        ctx.renderState.drawer.draw(ctx, p1, p2, p3, p4, value, color, color,
                Vector2.ZERO, Vector2.ONE, textureRef);
    }

    @Override
    public void release() {
        // Only the GL texture is freed here; textureRef still holds its handle.
        if (bitmap != null) {
            bitmap.release();
        }
        if (textureRef != null) {
        }
    }
}
