/*
 * Holds a mutable pair of int coordinates; the static block builds three instances when the class
 * first loads.
 */
package app.geom.vector;

public class IntPoint {
    public int x, y;

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    static {
        new IntPoint(-2147483647,-2147483647);
        new IntPoint(0,0);
        new IntPoint(1,1);
    }

}
