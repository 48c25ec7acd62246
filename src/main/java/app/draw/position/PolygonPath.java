/*
 * Places count points by index fraction along the sides of a regular polygon inside the bounds,
 * each side taking an equal share of indexes, with a normal through the middle of that side.
 * prepare advances the rotation phase by the measured key's x times speed and ctx.offsetY, so it
 * must run before a frame's points are computed.
 */
package app.draw.position;

import android.graphics.PointF;
import android.graphics.RectF;
import app.text2.TextHelper;
import app.particle.gl.RenderContext;

public class PolygonPath implements LayoutHelper {
    public float scale;
    public int sides;
    public String key;
    public float speed;
    public float phase;
    public float sideAngle;

    public PolygonPath() {
        super();
        this.scale = 1;
        this.sides = 3;
        this.key = null;
        this.speed = 1;
        this.phase = 0;
        this.sides = Math.max(3, this.sides);
        // sideAngle is set only here, so changing sides afterwards leaves it at a third of a turn.
        this.sideAngle = (float) (Math.PI * 2) / this.sides;
    }

    @Override
    public void prepare(final RenderContext ctx) {
        PointF phase = ctx.renderState.pipeline.measureText(this.key);
        // The phase accumulates across calls instead of being reset.
        this.phase += phase.x * this.speed * ctx.offsetY;
    }

    @Override
    public void computePoints(
        final int index,
        final int count,
        final RectF bounds,
        final PointF position,
        final PointF normal
    ) {
        float angleMapped = index / (float) count;
        PointF checkpointStart = new PointF();
        PointF checkpointEnd = new PointF();

        // With 3 sides and count 6, index 5 gives fraction 0.833, side 2 and mappedValue 0.5,
        // halfway along that side.
        int start = (int) (this.sides * angleMapped);
        float mid = start / (float) this.sides;
        float mappedValue = (angleMapped - mid) / (1 / (float) this.sides);

        double radStart = (float) (this.sideAngle * start + this.phase);
        double radEnd = radStart + this.sideAngle;
        // The normal uses the side's middle angle, so every point on one side shares it.
        double radEndMapped = (radStart + radEnd) * 0.5;

        checkpointStart.x = (float) (-1 * Math.sin(radStart));
        checkpointStart.y = (float) (1 * Math.cos(radStart));
        checkpointEnd.x = (float) (-1 * Math.sin(radEnd));
        checkpointEnd.y = (float) (1 * Math.cos(radEnd));

        normal.x = (float) (-1 * Math.sin(radEndMapped));
        normal.y = (float) (1 * Math.cos(radEndMapped));

        position.x = TextHelper.mapRange(checkpointEnd.x, checkpointStart.x, mappedValue, checkpointStart.x);
        position.y = TextHelper.mapRange(checkpointEnd.y, checkpointStart.y, mappedValue, checkpointStart.y);

        float sideWidth = bounds.width() < bounds.height() ? bounds.width() : bounds.height();
        float radius = (sideWidth) * 0.5f * this.scale;

        position.x = position.x * -radius + bounds.centerX();
        position.y = position.y * -radius + bounds.centerY();
    }

    @Override
    public float measure(final RectF bounds, final int count) {
        float sideWidth = bounds.width() < bounds.height() ? bounds.width() : bounds.height();
        // With sideAngle 2π / sides this is the circumference of the circle through the corners,
        // not the polygon's perimeter.
        float circumference = (float) (this.sides * this.sideAngle * this.scale) * sideWidth;

        return circumference * 0.5f;
    }
}
