package com.bellanor.farmracer.crate;

public final class LightCrate extends Crate {

	public LightCrate(float offset, float xPosition, float yPosition, float accelerometerGravityCoeff) {
		super(offset, xPosition, yPosition, accelerometerGravityCoeff);
		// Overrides the 12 set by Crate. The plank bodies are still tagged 12.
		this.typeId = 14;
	}
	
	@Override
	public final void onType(int type) {
		buildPlanks("GAME_NEWCRATEPLANK_LIGHT");
	}
}
