/*
 * A plain value holder for a position, a type, a visibility flag and a size.
 */
package app.visualizer.touch;

public class TouchPoint {
	public float x;
	public float y;
	
	public int type;

	public boolean visible;
	
	public float width;
	public float height;
	
}
