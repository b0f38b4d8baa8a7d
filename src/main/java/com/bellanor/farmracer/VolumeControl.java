/*
 * Lazily creates one shared instance. setVolume passes the same value to activity.x().a and
 * activity.y().a, so GameContext's activity must already be set when it is called.
 */
package com.bellanor.farmracer;

import com.bellanor.farmracer.accomplishments.GameContext;

/**
 * Master volume of the engine's sound and music managers.
 */
public final class VolumeControl {

	private static VolumeControl instance;

	public static VolumeControl getInstance() {
		if (instance == null) {
			instance = new VolumeControl();
		}
		return instance;
	}

	public void setVolume(float volume) {
		FarmRacerActivity activity = GameContext.getInstance().activity;
		activity.x().a(volume);
		activity.y().a(volume);
	}
}
