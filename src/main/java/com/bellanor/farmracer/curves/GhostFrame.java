/*
 * A plain record of position and rotation. The three-argument constructor fills every field, while
 * the empty one leaves all three at 0.
 */
package com.bellanor.farmracer.curves;

/**
 * One recorded ghost position (Vehicle records one every 0.25 s). Gson stores it inside
 * Ghost.frames, so the fields stay plain and the no-argument constructor stays.
 */
public class GhostFrame {

	public float x;
	public float y;
	public float rotation;

	public GhostFrame() {
	}

	public GhostFrame(float x, float y, float rotation) {
		this.x = x;
		this.y = y;
		this.rotation = rotation;
	}
}
