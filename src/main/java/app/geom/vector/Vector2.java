/*
 * Holds a mutable float x, y pair with shared ZERO and ONE instances, a rotation that returns a
 * new vector, and a text form fixed to one locale.
 */
package app.geom.vector;

import java.util.Locale;

public class Vector2 {
    public float x, y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static float positive(float x) {
        return x;
    }

    public static float negate(float x) {
        return -x;
    }

    static {
        new Vector2(-Float.MAX_VALUE, -Float.MAX_VALUE);
    }

    public static Vector2 ZERO = new Vector2(0, 0);
    public static Vector2 ONE = new Vector2(1, 1);

    /**
     * Applies the 2D rotation matrix with the angle in radians, turning counterclockwise for
     * positive rad in a y-up frame, and leaves point unchanged. Example: (1, 0) rotated by pi/2
     * gives about (0, 1), with x near -4.4e-8 rather than exactly zero because of float rounding.
     */
    public static Vector2 rotate(Vector2 point, float rad) {
        float x = (float) Math.cos(rad) * point.x - (float) Math.sin(rad) * point.y;
        float y = (float) Math.sin(rad) * point.x + (float) Math.cos(rad) * point.y;
        return new Vector2(x, y);
    }

    @Override
    public String toString() {
        // Locale.US keeps a period as the decimal mark, and %f prints six decimals, so ONE prints
        // as "1.000000 1.000000".
        return String.format(Locale.US, "%f %f", x, y);
    }
}
