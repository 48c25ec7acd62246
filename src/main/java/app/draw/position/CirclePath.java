/*
 * Spreads count points evenly around a circle inscribed in the bounds, index 0 at angle 0, gives
 * each a unit normal toward the centre, and measures the circle's circumference.
 */
package app.draw.position;

import android.graphics.PointF;
import android.graphics.RectF;
import app.particle.gl.RenderContext;

public class CirclePath implements LayoutHelper {
    public float scale;

    public CirclePath() {
        super();
        this.scale = 1;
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
        float base = index / (float) count;
        double angle = 2 * Math.PI * base;

        // At angle 0 the normal is (0, 1) and the position steps against it, giving (centerX,
        // centerY - radius); 200x100 bounds at scale 1 give radius 50.
        normal.x = (float) (-1 * Math.sin(angle));
        normal.y = (float) (1 * Math.cos(angle));
        float radius = (bounds.width() < bounds.height() ? bounds.width() : bounds.height()) * 0.5f * this.scale;
        position.x = normal.x * -radius + bounds.centerX();
        position.y = normal.y * -radius + bounds.centerY();
    }

    @Override
    public float measure(final RectF bounds, final int count) {
        float radius = (bounds.width() < bounds.height() ? bounds.width() : bounds.height());
        float circumference = (float) (2 * Math.PI * this.scale) * radius;

        return circumference * 0.5f;
    }
}
