/*
 * Base class for drawable nodes. It turns fractional anchor, size and origin values into a pixel
 * rectangle on the canvas, optionally shifted by a measured text source and by the average of an
 * audio spectrum band. layoutBounds combines the anchor position with the sizes from centerOffsetX
 * and centerOffsetY. All audio input comes from sampleSpectrum, which reads the SpectrumAnalyzer
 * behind the TextMeasurer's callback. drawWith calls invalidate the first time through, using
 * prepared, then binds the target and applies offsetFlags as the blend mode.
 */
package app.render.effect;

import android.graphics.PointF;
import android.graphics.RectF;

import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.particle.gl.RenderContext;
import app.draw.position.SpectrumAnalyzer;

public abstract class LayoutNode {
    public NodeGroup renderer;
    public boolean anchorXByShortSide;
    public boolean offsetXByShortSide;
    public boolean prepared = false;
    /**
     * Passed unchanged to setBlendMode on every draw.
     */
    public int offsetFlags = 0;
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    /**
     * The fraction of the node's size subtracted from the anchor to get left and top, so 0.5
     * centers the rectangle on the anchor.
     */
    public float offsetX = 0.5f;
    public float offsetY = 0.5f;
    public boolean anchorYByShortSide = false;
    public boolean offsetYByShortSide = false;
    /**
     * The width and height as fractions of the canvas, set by setSize.
     */
    public float offsetSourceX = 0.5f;
    public float offsetSourceY = 0.5f;
    public String sizeSource = null;
    public String positionSource = null;
    public float sizeSourceScale = 1.f;
    public float positionSourceScaleX = 1.f;
    public float positionSourceScaleY = 1.f;
    public float sizeLimit = 1.f;
    /**
     * A value of 0 turns off audio-driven size, because the sampled band is multiplied by it.
     */
    public float sizeScale = 0.f;
    public int sizeBand = 0;
    public int sizeBandCount = 0;
    public float positionLimit = 1.f;
    public float positionScale = 0.f;
    public int positionBand = 0;
    public int positionBandCount = 0;
    public boolean widthByShortSide = false;
    public boolean heightByShortSide = false;


    public LayoutNode() {
        this.prepared = false;
    }

    /**
     * These values only take effect in layoutBounds when positionSourceScaleX or
     * positionSourceScaleY is non-zero.
     */
    public void setOffsetSource(float percent, float range, int audioBand, int count) {
        positionScale = percent;
        positionBand = audioBand;
        positionBandCount = count;
        positionLimit = range;
    }

    /**
     * Sets anchorX and anchorY and returns this node, so the size can follow in a chain.
     */
    public LayoutNode setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    /**
     * Sets the width and height fractions (offsetSourceX, offsetSourceY) and returns this node.
     */
    public LayoutNode setSize(float width, float height) {
        offsetSourceX = width;
        offsetSourceY = height;
        return this;
    }

    public void setSizeSource(float percent, float range, int audioBand, int count) {
        sizeScale = percent;
        sizeBand = audioBand;
        sizeBandCount = count;
        sizeLimit = range;
    }

    /**
     * The width fraction is reduced in magnitude by the measured text width times sizeSourceScale,
     * then moved by the audio delta. The delta is clamped to plus or minus |sizeLimit * percent|.
     * For example, 0.5 with no text, sizeLimit 0.2 and delta 0.3 gives a clamp of 0.1, so the
     * result is 0.6.
     */
    public final float centerOffsetX(TextMeasurer renderer) {
        float percent = this.offsetSourceX;
        if (offsetSourceX > 0) {
            percent -= renderer.measureText(sizeSource).x * sizeSourceScale;
        } else {
            percent += renderer.measureText(sizeSource).x * sizeSourceScale;
        }
        float delta = sampleSpectrum(renderer, sizeBand, sizeBandCount) * sizeScale;


        // audio reaction is clamped relative to the current size
        if (delta != 0) {
            // For negative sizes the delta is subtracted, so a positive delta still grows the
            // magnitude.
            if(offsetSourceX > 0) {
                percent +=
                        Math.min(Math.max(delta, -Math.abs(sizeLimit * percent)), Math.abs(sizeLimit * percent));
            }else {
                percent -=
                        Math.min(Math.max(delta, -Math.abs(sizeLimit * percent)), Math.abs(sizeLimit * percent));
            }

        }
        return percent;
    }

    /**
     * Same as centerOffsetX, but for the height, using the y of the measurement.
     */
    public final float centerOffsetY(TextMeasurer renderer) {
        float percent = offsetSourceY;
        if (offsetSourceY > 0) {
            percent -= renderer.measureText(sizeSource).y * sizeSourceScale;
        } else {
            percent += renderer.measureText(sizeSource).y * sizeSourceScale;
        }

        float delta = sampleSpectrum(renderer, sizeBand, sizeBandCount) * sizeScale;

        if (delta != 0) {
            if (offsetSourceY > 0) {
                percent +=
                        Math.min(Math.max(delta, -Math.abs(sizeLimit * percent)), Math.abs(sizeLimit * percent));
            } else {

                percent -=
                        Math.min(Math.max(delta, -Math.abs(sizeLimit * percent)), Math.abs(sizeLimit * percent));

            }
        }
        return percent;
    }

    public RectF layoutBounds(TextMeasurer renderer) {
        float xPercent;
        // Only an explicit 0 gives a pure anchor; with the default of 1, text measurement and
        // audio both apply.
        if (positionSourceScaleX == 0) {
            xPercent = anchorX;
        } else {
            xPercent = renderer.measureText(positionSource).x * positionSourceScaleX + anchorX;
            float delta = sampleSpectrum(renderer, positionBand, positionBandCount) * positionScale;
            if (delta != 0) {
                // A non-zero audio delta replaces the text term instead of adding to it. With
                // positionLimit 1, delta 0.2 and anchorX 0.5, xPercent becomes 0.7.
                xPercent = Math.min(Math.max(delta, -Math.abs(positionLimit)), Math.abs(positionLimit)) + anchorX;
            }
        }

        // the "by short side" flags measure against the smaller canvas dimension
        float x;
        // On a 1920x1080 landscape canvas with this flag set, xPercent 0.5 gives x = 540 rather
        // than 960. Only the canvas-width branch truncates to a whole pixel.
        if (anchorXByShortSide && renderer.renderer.canvasHeight < renderer.renderer.canvasWidth) {
            x = xPercent * renderer.renderer.canvasHeight;
        } else {
            x = (int) (xPercent * renderer.renderer.canvasWidth);
        }

        float yPercent;
        if (positionSourceScaleY == 0) {
            yPercent = anchorY;
        } else {
            yPercent = renderer.measureText(positionSource).y * positionSourceScaleY + anchorY;
            float delta = sampleSpectrum(renderer, positionBand, positionBandCount) * positionScale;

            if (delta != 0) {
                yPercent = Math.min(Math.max(delta, -Math.abs(positionLimit)), Math.abs(positionLimit)) + anchorY;
            }
        }

        float y;
        // Mirrors the x case: on a portrait canvas, y is measured against the width.
        if (anchorYByShortSide && renderer.renderer.canvasWidth < renderer.renderer.canvasHeight) {
            y = yPercent * renderer.renderer.canvasWidth;
        } else {
            y = (int) (yPercent * renderer.renderer.canvasHeight);
        }
        float nx = renderer.scaleByWidth(centerOffsetX(renderer), widthByShortSide);

        float ySource = centerOffsetY(renderer);

        float h;
        // Mirrors the x case: on a portrait canvas, the height fraction is measured against the
        // width.
        if (heightByShortSide && renderer.renderer.canvasWidth < renderer.renderer.canvasHeight) {
            h = ySource * renderer.renderer.canvasWidth;
        } else {
            h = (int) (ySource * renderer.renderer.canvasHeight);
        }

        // The origin shift is offsetX times the width, or times the height when offsetXByShortSide
        // is set and the height is the smaller one. For x 540, width 200 and offsetX 0.5, left is
        // 440 and right is 640.
        float left = x - (offsetXByShortSide && h < nx ? offsetX * h : (int) (offsetX * nx));
        float top = y - (offsetYByShortSide && nx < h ? offsetY * nx : (int) (offsetY * h));
        return new RectF(left, top, nx + left, h + top);
    }

    /**
     * Returns the size fractions rather than pixels. With heightByShortSide on a 1080x1920 canvas,
     * ny 0.5 becomes 0.5 * 1080/1920 = 0.28125.
     */
    public PointF layoutPoint(TextMeasurer renderer) {
        float nx = renderer.scaleByRatio(centerOffsetX(renderer), widthByShortSide);
        float ny = centerOffsetY(renderer);

        if (heightByShortSide) {
            int width = renderer.renderer.canvasWidth;
            int height = renderer.renderer.canvasHeight;
            if (width < height) {
                ny *= (float) width / height;
            }
        }

        return new PointF(nx, ny);
    }

    /**
     * invalidate runs once, before the first draw, and then again only if prepared is cleared.
     */
    public void drawWith(RenderContext renderer, DrawState options) {
        if (!prepared) {
            this.invalidate(renderer);
        }
        prepared = true;
        renderer.bindTarget(options);
        renderer.setBlendMode(offsetFlags);
    }

    // average of the spectrum values that fall into the given band
    public float sampleSpectrum(TextMeasurer renderer, int audioBand, int count) {
        float value = 0;

        if (count > 0 && renderer.getCallback() != null) {
            float[] spectrum = ((SpectrumAnalyzer) renderer.getCallback()).smoothed;
            if (spectrum.length > 0) {
                float sampleSpace = spectrum.length;
                int start = (int) Math.floor(audioBand / (float) count * sampleSpace);
                int end = (int) Math.floor((audioBand + 1) / (float) count * sampleSpace);

                // Clamping keeps a band outside 0..count-1 from indexing past the array.
                start = Math.min(Math.max(start, 0), spectrum.length);
                end = Math.min(Math.max(end, 0), spectrum.length);
                int len = end - start;
                if (len > 0) {
                    for (int i = start; i < end; i++) {
                        value += spectrum[i];
                    }
                    value /= (float) len;
                }
            }
        }
        return value;
    }

    /**
     * These three are no-ops by default; subclasses that own GPU buffers override release and
     * invalidate.
     */
    public void release() {
    }

    public void invalidate(RenderContext renderer) {
    }

    public void update(RenderContext renderer, DrawState options) {
    }
}
