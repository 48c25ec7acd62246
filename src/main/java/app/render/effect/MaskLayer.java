package app.render.effect;

import app.draw.position.SpectrumAnalyzer;
import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.particle.gl.RenderContext;

/**
 * Feeds the preset's spectrum analyzer: on every frame's update it reads the current samples into
 * maskSource and makes it the measurer's callback, which the spectrum-driven sizes, offsets and
 * spectrum layers read while drawing. It draws nothing itself.
 */
public class MaskLayer extends LayoutNode {
    public SpectrumAnalyzer maskSource;

    public void setMaskSource(SpectrumAnalyzer maskSource) {
        this.maskSource = maskSource;
    }

    @Override
    public void update(RenderContext ctx, DrawState state) {
        if (this.maskSource == null) {
            return;
        }
        this.maskSource.update(ctx.renderState.host);
        ctx.renderState.pipeline.setCallback(this.maskSource);
    }
}
