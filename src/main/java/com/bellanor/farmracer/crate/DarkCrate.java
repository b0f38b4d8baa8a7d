/*
 * A WoodenCrate that builds its planks from the WOODDENCRATEDARK regions and sets fixture density
 * to 0.7 before any body is made.
 */
package com.bellanor.farmracer.crate;

public final class DarkCrate extends WoodenCrate {
	
	public DarkCrate(float x, float y, float scale, float angleDegrees) {
		super(x, y, scale, angleDegrees);
	}
	
	@Override
	public final void onType(int i) { buildPlanks("WOODDENCRATEDARK"); }
	
    @Override
    protected final void createFixtureDef() {
        super.createFixtureDef();
        fixtureDef.density = 0.7f;
    }
}
