/*
 * Ten public arrays hold the five outlines. Each pair is read index by index, x from the first
 * array and y from the second, giving six points per tractor.
 */
package com.bellanor.farmracer.curves;

/**
 * Ghost outlines of the five tractors: for tractor n the pair (x list, y list) is sampleSetA/B
 * (0), C/D (1), E/F (2), G/H (3), I/J (4), handed to GhostSprite by Vehicle.placeParts.
 *
 * Where the numbers come from: the first commit has no such table, so these were written for this
 * port: a six-point outline inside the box Vehicle gives each ghost right after (198x85, 138x63,
 * 152x56, 119x70, 162x46), cab at the back and bonnet at the front.
 */
public final class CurveTables {

	/**
	 * Tractor 0 traces (0,85), (60,0), (198,0), (198,55), (150,85), (0,85). The last point repeats
	 * the first, and the extremes 198 and 85 match that ghost's box.
	 */
	public static final float[] sampleSetA = { 0f, 60f, 198f, 198f, 150f, 0f };
	public static final float[] sampleSetB = { 85f, 0f, 0f, 55f, 85f, 85f };

	public static final float[] sampleSetC = { 0f, 42f, 138f, 138f, 104f, 0f };
	public static final float[] sampleSetD = { 63f, 0f, 0f, 41f, 63f, 63f };

	public static final float[] sampleSetE = { 0f, 46f, 152f, 152f, 115f, 0f };
	public static final float[] sampleSetF = { 56f, 0f, 0f, 36f, 56f, 56f };

	public static final float[] sampleSetG = { 0f, 36f, 119f, 119f, 90f, 0f };
	public static final float[] sampleSetH = { 70f, 0f, 0f, 45f, 70f, 70f };

	public static final float[] sampleSetI = { 0f, 49f, 162f, 162f, 122f, 0f };
	public static final float[] sampleSetJ = { 46f, 0f, 0f, 30f, 46f, 46f };
}
