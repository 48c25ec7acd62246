/*
 * Holds a mutable pair of float coordinates, x and y, that the constructor sets.
 */
package app.geom.point;

public class PointF2 {
    public float x, y;

    public PointF2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
