/*
 * Places each of count points on a circle inscribed in the bounds, turning the index fraction and
 * the start and end angles into an angle through TextHelper.mapRange, and fills in a unit normal
 * that points from the point toward the centre; prepare does nothing.
 */
package app.draw.position;

import android.graphics.PointF;
import android.graphics.RectF;
import app.text2.TextHelper;
import app.particle.gl.RenderContext;

public class ArcPath implements LayoutHelper {
    public float scale;
    public float endAngle;
    public float startAngle;

    public ArcPath() {
        super();
        this.scale = 1;
        this.endAngle = 0;
        this.startAngle = 0;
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
        float angleMapped = (TextHelper.mapRange(
            this.startAngle, this.endAngle,
            index / (float) count,
            this.endAngle
        ));

        // The mapped value is read as turns, so 0.25 becomes a quarter circle, π/2 radians.
        double angle = 2 * Math.PI * angleMapped;

        normal.x = (float) (-1 * Math.sin(angle));
        normal.y = (float) (1 * Math.cos(angle));

        float radius = (bounds.width() < bounds.height() ? bounds.width() : bounds.height()) * 0.5f * this.scale;

        position.x = normal.x * -radius + bounds.centerX();
        position.y = normal.y * -radius + bounds.centerY();
    }

    @Override
    public float measure(final RectF bounds, final int count) {
        // Uses the full shorter side, so with the 0.5 below this is the circumference of the drawn
        // circle: 200x100 at scale 1 gives about 314.2; count is ignored.
        float radius = (bounds.width() < bounds.height() ? bounds.width() : bounds.height());
        float circumference = (float) (2 * Math.PI * this.scale) * radius;

        return circumference * 0.5f;
    }
}
