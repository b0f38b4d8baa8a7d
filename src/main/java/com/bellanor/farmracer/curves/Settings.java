/*
 * Static flags shared by the whole process, each starting true, so every feature counts as on
 * until something writes them.
 */
package com.bellanor.farmracer.curves;

/**
 * The player's settings, one flag each. FarmRacerActivity.onResume reads them from the negated
 * preferences (noSound, noMusic, noGhost, noDirt, noScores); the settings scene switches them.
 */
public final class Settings {

	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean ghostEnabled = true;
	// Dirt, dust and smoke effects ("DIRT & SMOKE").
	public static boolean dirtEnabled = true;
	public static boolean scores = true;
}
