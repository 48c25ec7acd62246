/*
 * Converts relative sizes to pixels from the render context's canvas size, and asks the host data
 * provider to resolve text against the current smoothed spectrum. The effect callback is held
 * weakly, so measureText falls back to an empty spectrum when no effect is set or the effect is
 * gone.
 */
package app.render.effect;

import android.graphics.PointF;

import avee.player.InternalDataProvider;
import app.draw.position.Effect;
import app.draw.position.SpectrumAnalyzer;
import app.particle.gl.RenderContext;
import app.common.AppUtils;

import java.lang.ref.WeakReference;

public class TextMeasurer {

    public float scale;
    public WeakReference<Effect> callback = new WeakReference<>(null);
    public RenderContext renderer;

    public TextMeasurer(RenderContext context) {
        this.renderer = context;
    }

    /**
     * With preferWidth on a landscape canvas the size shrinks by height/width; 10 on 1920x1080
     * becomes 5.625.
     */
    public float scaleByRatio(float size, boolean preferWidth) {
        if (preferWidth) {
            int h = renderer.canvasHeight;
            int w = renderer.canvasWidth;
            if (h < w) {
                size = size * ((float) h / w);
            }
        }
        return size;
    }

    /**
     * Without preferHeight the result is a truncated fraction of the width, so 0.5 on width 1081
     * gives 540. With preferHeight, the height is used without truncation when it is the smaller
     * side.
     */
    public float scaleByWidth(float size, boolean preferHeight) {
        if (!preferHeight) {
            return (int) (size * renderer.canvasWidth);
        }
        int canvasHeight = renderer.canvasHeight;
        return canvasHeight < renderer.canvasWidth ? size * canvasHeight : (int) (size * renderer.canvasWidth);
    }

    public PointF measureText(String text) {
        if (text == null) {
            return new PointF(0, 0);
        }
        float[] spec = new float[0];
        // When a callback is set, it must be a SpectrumAnalyzer.
        if (getCallback() != null && ((SpectrumAnalyzer)getCallback()).smoothed.length > 0) {
               spec = ((SpectrumAnalyzer)getCallback()).smoothed;
        }
        PointF size = ((InternalDataProvider) renderer.renderState.host).resolveValue(text, null, scale, spec);
        // A null result is logged and reported as zero size.
        if (size == null) {
            AppUtils.warnWithCaller("result null, " + text);
            return new PointF(0, 0);
        }
        return size;
    }

    public void setCallback(Effect effect) {
        callback = new WeakReference<>(effect);
    }

    public Effect getCallback() {
        return callback.get();
    }
}
