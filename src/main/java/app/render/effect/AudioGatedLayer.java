package app.render.effect;

import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.particle.gl.RenderContext;

public class AudioGatedLayer extends BlurredArtLayer {


    /**
     * Starts at 0, and this class never changes it, so any positive level draws.
     */
    public float lastGate = 0;

    @Override
    public void drawWith(RenderContext ctx, DrawState state) {
        // When the level is not above the gate, super.drawWith is skipped, so neither setKey nor
        // onDraw runs this frame.
        float audioScale = this.sampleSpectrum(ctx.renderState.pipeline, this.sizeBand, this.sizeBandCount) * this.sizeScale;
        String message = "audioScale : " + audioScale;

        // Draw the artwork only when the audio level is above the threshold.
        if (audioScale > lastGate) {
            super.drawWith(ctx, state);
        }
    }
}
