/*
 * Mutable per-pointer state: vectors for motion, sprite playback flags, bounds and a TouchPoint,
 * all kept in public fields.
 */
package app.visualizer.touch;

import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;

public class PointerState {
	public Vector2 position = new Vector2(0, 0);
	public Vector2 velocity = new Vector2(0, 0);
	public Vector2 acceleration = new Vector2(0, 0);
	public Vector2 target = new Vector2(0, 0);
	public int pointerId;
	public float radius;
	public boolean active;
	public boolean locked;
	public ParticleSprite sprite;
	public TouchPoint[] particles;
	public float speed;
	public boolean paused = false;
	/**
	 * With loop set the sprite frame wraps; otherwise it stops on the last frame.
	 */
	public boolean loop;
	
	public float startX, startY;
	public long timestamp;
	
	public TouchPoint state = new TouchPoint();
	
	public float left = 0, right = 0, top = 0, bottom = 0;
	
	public float alpha;
	
	/**
	 * Stores the bounds with left, top, right, bottom order in the parameters.
	 */
	public void setBounds(float left, float top, float right, 
			float bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}
	
	public float getVelocityX() {
		// Reads state.y, not the velocity field.
		return state.y;
	}
	
	public float getVelocityY() {
		// Reads state.width, not the velocity field.
		return state.width;
	}

	public boolean isPaused() {
		return paused;
	}
}
