/*
 * A Crate that sets typeId 14 and builds its planks from the light plank regions.
 */
package com.bellanor.farmracer.crate;

public final class LightCrate extends Crate {

	public LightCrate(float x, float y, float scale, float angleDegrees) {
		super(x, y, scale, angleDegrees);
		this.typeId = 14;
	}
	
	@Override
	public final void onType(int type) {
		buildPlanks("GAME_NEWCRATEPLANK_LIGHT");
	}
}
