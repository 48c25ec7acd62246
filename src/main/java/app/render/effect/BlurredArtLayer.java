/*
 * Draws the layer's art fitted to its aspect inside the layout bounds, optionally over a blurred
 * copy stretched to fill them. onBitmapReady, fed by ArtLayer's invalidate, turns each bitmap into
 * GL textures: the full image and, when blurArt is set, a blurred 32x32 downscaled copy. A null
 * bitmap frees both textures. onDraw draws from the resulting sprites, and release frees the
 * textures.
 */
package app.render.effect;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;

import app.fx.particle.graphics.gles.GlTexture;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.particle.gl.Texture2D;
import app.common.AppUtils;

public class BlurredArtLayer extends ArtLayer {

    public boolean blurArt = true;
    public boolean centered = false;

    public GlTexture blurTexture = null;
    public ParticleSprite blurDrawable = null;

    public GlTexture artTexture = null;
    public ParticleSprite artDrawable = null;



    public boolean visible=true;

    public void setBlurArt(boolean enabled) {
        // An unchanged setting is a no-op; otherwise reset clears the load state, so the art is
        // requested and processed again under the new setting.
        if (blurArt == enabled) return;
        blurArt = enabled;
        this.reset();
    }

    @Override
    public void onDraw(RenderContext ctx) {

        // A hidden layer draws nothing but keeps its textures.
        if (!this.visible) return;

        RectF bounds = this.layoutBounds(ctx.renderState.pipeline);
        if (this.artDrawable != null) {
            float borderRatio = bounds.width() / bounds.height();
            float imageRatio = (float) this.artDrawable.width / this.artDrawable.height;
            int highlight = 1;
            float drawWidth;
            float drawHeight;


            // Fits the art inside the bounds: bounds of 400x200 (ratio 2) and a square image
            // (ratio 1) take the middle branch, giving 200x200 with free space on both sides.
            if (imageRatio > borderRatio) {
                drawWidth = bounds.width();
                drawHeight = drawWidth / imageRatio;
            } else if (imageRatio < borderRatio) {
                drawHeight = bounds.height();
                drawWidth = imageRatio * drawHeight;
            } else {
                drawWidth = bounds.width();
                drawHeight = bounds.height();
                highlight = 0;
            }

            // blurred copy fills the bounds when the art does not
            if (this.blurDrawable != null && highlight > 0) {
                // Drawn first, so the art is drawn on top of it.
                ctx.renderState.drawer.draw(
                    ctx,
                    bounds.left,
                    bounds.top,
                    0.0f,
                    bounds.width(),
                    bounds.height(),
                    -1,
                    Vector2.ZERO,
                    Vector2.ONE,
                    this.blurDrawable
                );
            }

            // The default mode draws the fitted art at its fitted size, centred in the bounds.
            if (!this.centered) {
                ctx.renderState.drawer.draw(
                        ctx,
                        (float)(bounds.centerX() - drawWidth * 0.5),
                        (float)(bounds.centerY() - drawHeight * 0.5),
                        0.0f,
                        drawWidth,
                        drawHeight,
                        -1,
                        Vector2.ZERO,
                        Vector2.ONE,
                        this.artDrawable
                        );
            } else {
                // This mode redoes the fit, then draws a square whose side is the larger display
                // side, showing a square cropped from the middle of the texture.
                float screenAspect = bounds.width() / bounds.height();
                float textureAspect = (float) this.artDrawable.width / this.artDrawable.height;


                float displayWidth, displayHeight;
                if (textureAspect > screenAspect) {
                    // fit by width
                    displayWidth = bounds.width();
                    displayHeight = displayWidth / textureAspect;
                } else if (textureAspect < screenAspect) {
                    // fit by height
                    displayHeight = bounds.height();
                    displayWidth = displayHeight * textureAspect;
                } else {
                    // exact fit
                    displayWidth = bounds.width();
                    displayHeight = bounds.height();
                }

                float cx = bounds.centerX();
                float cy = bounds.centerY();

                // crop the texture to a square around its center
                float spanV = 1.0f;
                float spanU;
                if (displayWidth > displayHeight) {
                    // Example: a 200x100 texture (aspect 2) in 400x400 bounds fits as 400x200, so
                    // spanU is 0.5 and the UVs run from (0.25, 0) to (0.75, 1), the middle square,
                    // drawn as 400x400.
                    spanU = 1.0f / textureAspect;
                } else {
                    // For a taller texture the crop is vertical instead: aspect 0.5 gives V from
                    // 0.25 to 0.75.
                    spanV = textureAspect * 1.0f;
                    spanU = 1.0f;
                }
                float halfU = spanU * 0.5f;
                float halfV = spanV * 0.5f;
                float side = displayWidth < displayHeight ? displayHeight : displayWidth;
                double half = side * 0.5;

                ctx.renderState.drawer.draw(
                        ctx,
                        (float)(cx - half),
                        (float)(cy - half),
                        0.0f,
                        side,
                        side,
                        -1,
                        new Vector2(0.5f - halfU, 0.5f - halfV),
                        new Vector2(halfU + 0.5f, halfV + 0.5f),
                        this.artDrawable,
                        18.0f
                        );
            }
        }
    }



    @Override
    public void onBitmapReady(Bitmap bitmap) {

        // Null releases the textures and clears all references; nothing is drawn until a bitmap arrives.
        if (bitmap == null) {
            if (blurTexture != null) blurTexture.release();
            if (artTexture != null) artTexture.release();
            blurTexture = null;
            blurDrawable = null;
            artTexture = null;
            artDrawable = null;
            return;
        }

        Bitmap blurBitmap = null;
        if(blurArt) {
            // The backdrop is built from a 32x32 copy, so the blur runs on a tiny image and the
            // result is stretched to the bounds when drawn.
            blurBitmap = Bitmap.createScaledBitmap(bitmap, 32, 32, true);

            try {
                // If blurring throws, a warning is logged and the unblurred 32x32 copy is still
                // used as the backdrop, because blurBitmap is replaced only on success.
                blurBitmap = AppUtils.blurBitmap(blurBitmap, 7);
            } catch (Exception e) {
                AppUtils.warnWithCaller("Art bluring failed: " + e.getMessage());
            }
        }

        // The previous textures are released before the references are replaced, so each bitmap
        // swap frees the textures it supersedes.
        if (blurTexture != null) blurTexture.release();
        if (artTexture != null) artTexture.release();

        if(blurBitmap!=null) {
            blurTexture = new Texture2D(blurBitmap,
                    GLES20.GL_LINEAR,
                    GLES20.GL_LINEAR,
                    GLES20.GL_CLAMP_TO_EDGE,
                    false);
            blurDrawable = new ParticleSprite(blurTexture);
        }
        else          {
            // With blurArt off there is no backdrop sprite, so onDraw draws the art alone.
            blurTexture = null;
            blurDrawable = null;
        }


        artTexture = new Texture2D(bitmap,
                GLES20.GL_LINEAR,
                GLES20.GL_LINEAR,
                GLES20.GL_CLAMP_TO_EDGE,
                false);
        artDrawable = new ParticleSprite(artTexture);
    }

    @Override
    public void release() {
        // Nulling the references keeps a later onBitmapReady or release from releasing the same
        // texture again.
        if (blurTexture != null) {
            blurTexture.release();
            blurTexture = null;
        }
        if (artTexture != null) {
            artTexture.release();
            artTexture = null;
        }

    }
}
