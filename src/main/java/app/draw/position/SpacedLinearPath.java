/*
 * Places count points along the bounds' vertical middle with normal (0, 1), either as an evenly
 * spaced run centred in the width or, when centered is set, at the centres of count equal slots.
 */
package app.draw.position;

import android.graphics.PointF;
import android.graphics.RectF;
import app.particle.gl.RenderContext;

public class SpacedLinearPath implements LayoutHelper {
    public boolean centered;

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
        float mid = bounds.width() / count;
        float start = bounds.left + mid;
        // Width 1000 and count 10 give mid 100 and distance round(800 / 10) = 80; first to last
        // spans 720, so offset is 140 and index 9 lands at left + 860.
        float distance = Math.round(((bounds.width() - (mid * 2)) / count));

        float first = (start + distance * 0);
        float last = (start + distance * (count - 1));

        float offset = (bounds.width() - (last - first)) * 0.5f;
        float offsetStart = offset + bounds.left;

        position.x = offsetStart + distance * index;

        if(this.centered) position.x = mid * index + mid / 2 + bounds.left;
        
        position.y = bounds.centerY();

        normal.x = 0;
        normal.y = 1;
    }

    @Override
    public float measure(final RectF bounds, final int count) {
        float distance = bounds.width() / count;

        // This distance is width / count, not the rounded one above, so 1000 and 10 give 800 when
        // not centered.
        return this.centered ? bounds.width() : (bounds.width() - distance * 2);
    }
}
