/*
 * Places points at the centres of equal slots along the bounds' vertical middle, all with normal
 * (0, 1); the constructor turns n into 2n - 1 slots, and computePoints uses that instead of its
 * count argument.
 */
package app.draw.position;

import android.graphics.PointF;
import android.graphics.RectF;
import app.particle.gl.RenderContext;

public class LinearPath implements LayoutHelper {
    public int count;

    public LinearPath(final int count) {
        super();
        this.count = count * 2 - 1;
    }

    @Override
    public void prepare(final RenderContext ctx) {
    }

    @Override
    public void computePoints(
        final int index,
        final int count,
        final RectF bounds,
        final PointF position,
        final PointF normal
    ) {
        // Width 700 with 7 slots gives 100 each, so index 2 lands at left + 250; indexes past the
        // last slot leave position and normal unchanged.
        if(this.count <= index) return;

        position.x = bounds.left + bounds.width() / (float) this.count * (index + 0.5f);
        position.y = bounds.centerY();

        normal.x = 0;
        normal.y = 1;
    }

    @Override
    public float measure(final RectF bounds, final int count) {
        return bounds.width();
    }
}
