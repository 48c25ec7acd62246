/*
 * Draws a rotating two-colour gradient square large enough to cover the canvas at any angle, then
 * a black rectangle inset from the canvas edges by speed pixels with blend mode 5. invalidate
 * caches the canvas size and half its diagonal. The inherited drawWith runs invalidate on the
 * first draw, which has to happen before size is read.
 */
package app.render.effect;

import android.graphics.Color;
import android.graphics.RectF;

import app.geom.vector.IntPoint;
import app.geom.vector.Vector2;
import app.fx.particle.graphics.gles.pipeline.DrawState;
import app.particle.gl.RenderContext;

public class CornerFrame extends LayoutNode {

    /**
     * Despite its role in drawWith, this is a fixed inset in pixels, not a rate.
     */
    public float speed = 20;
    public int radius;
    public IntPoint size;

    @Override
    public void invalidate(RenderContext renderer) {
        size = renderer.getMaxSize();
        // Half the diagonal, so a 2*radius square centered on the canvas covers it when rotated.
        // For 1080x1920 it is sqrt(1166400 + 3686400) / 2, about 1101.
        radius = (int) (
                Math.sqrt(Math.pow(size.y, 2)
                        + Math.pow(size.x, 2)) / 2);
    }

    @Override
    public void drawWith(RenderContext renderer, DrawState options) {
        super.drawWith(renderer, options);

        // The angle is |offsetX| / 1000 * pi, so the square turns half a revolution per 1000 clock
        // units.
        double time = Math.abs(renderer.offsetX / 1000f);
        float angle = (float) (time * Math.PI);
        // A canvas with no size gives a radius of 0, and nothing is drawn.
        if (radius < 1) {
            return;
        }
        RenderContext.RenderState state = renderer.renderState;
        RectF bounds = this.layoutBounds(state.pipeline);

        Vector2 p1 = new Vector2(
                bounds.centerX() - radius,
                bounds.centerY() - radius);
        Vector2 p2 = new Vector2(
                bounds.centerX() + radius,
                bounds.centerY() - radius);
        Vector2 p3 = new Vector2(
                bounds.centerX() - radius,
                bounds.centerY() + radius);
        Vector2 p4 = new Vector2(
                bounds.centerX() + radius,
                bounds.centerY() + radius);

        state.drawer.draw(renderer,
                p1, p2,
                p3, p4,
                angle,
                0xff25b3ff,
                0xffff33bd,
                Vector2.ZERO,
                Vector2.ONE,
                state.whiteTextureHandle);
        renderer.setBlendMode(5);

        // inner rectangle inset from the canvas edges
        Vector2 sp1 = new Vector2(0, 0);
        Vector2 sp2 = new Vector2(size.x, 0);
        Vector2 sp3 = new Vector2(0, size.y);
        Vector2 sp4 = new Vector2(size.x, size.y);

        // Each corner moves inward by speed. With 20 on a 1080x1920 canvas, the rectangle runs
        // from (20,20) to (1060,1900).
        sp1.x += speed;
        sp1.y += speed;
        sp2.x -= speed;
        sp2.y += speed;
        sp3.x += speed;
        sp3.y -= speed;
        sp4.x -= speed;
        sp4.y -= speed;

        state.drawer.draw(renderer,
                sp1, sp2,
                sp3, sp4,
                0,
                -1,
                Color.BLACK,
                Vector2.ZERO,
                Vector2.ONE,
                state.whiteTextureHandle);
    }
}
