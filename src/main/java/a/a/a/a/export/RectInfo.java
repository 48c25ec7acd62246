/*
 * Plain mutable rectangle given by four edges, plus an integer kind and a text label.
 */
package a.a.a.a.export;

public class RectInfo {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public int kind;
    public String label;
}
