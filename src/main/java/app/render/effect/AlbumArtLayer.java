package app.render.effect;

import android.graphics.RectF;

import app.geom.vector.Vector2;
import app.particle.gl.RenderContext;

/**
 * Art layer that turns: the art is drawn over the layout bounds, rotated by spinSpeed radians per
 * second of the render clock (offsetX, in milliseconds). With spinSpeed 0 it draws like
 * BlurredArtLayer.
 */
public class AlbumArtLayer extends BlurredArtLayer {
    public float spinSpeed = 0.0f;

    /**
     * Drops the loaded art so it is requested again with the current blurArt setting.
     */
    public void refresh() {
        this.reset();
    }

    @Override
    public void onDraw(RenderContext ctx) {
        if (this.spinSpeed == 0.0f || this.artDrawable == null || !this.visible) {
            super.onDraw(ctx);
            return;
        }
        RectF bounds = this.layoutBounds(ctx.renderState.pipeline);
        float angle = (float) (ctx.offsetX / 1000.0 * this.spinSpeed % (Math.PI * 2));
        ctx.renderState.drawer.draw(ctx, bounds.left, bounds.top, angle, bounds.width(), bounds.height(), -1,
                Vector2.ZERO, Vector2.ONE, this.artDrawable);
    }
}
