/*
 * Holds one recorded run for replay: its frames, start and end times, frame count and vehicle
 * type, in public fields that GameProgress saves and loads whole as Gson JSON.
 */
package com.bellanor.farmracer.curves;

import java.util.ArrayList;

public class Ghost {

	// ----------------------------------------------------------------------
	// Fields
	// ----------------------------------------------------------------------

	public ArrayList<GhostFrame> frames;
	public float startTime;
	public float endTime;
	public int frameCount;
	public int vehicleType;
	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------
	public Ghost() {
		frames = new ArrayList<GhostFrame>();
	}

	// ----------------------------------------------------------------------
	// Public Methods
	// ----------------------------------------------------------------------
	public final GhostFrame getFrame(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0..frames.size()-1.
		return frames.get(index);
	}

}
