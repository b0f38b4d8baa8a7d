/*
 * Platform that stays a static body until the vehicle gets close, then queues a change that makes
 * it dynamic and pushes it left so it falls. It triggers at most once per instance.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;

public final class DropPlatform extends RollingStoneObstacle {
	public DropPlatform(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
	
	/**
	 * Set in the first update where the vehicle is in range, so later updates never queue a second
	 * body change.
	 */
	private boolean triggered = false;
	
	@Override
	protected final void initBody(float pX) {
		super.initBody(pX);
		body.setType(BodyDef.BodyType.StaticBody);
	}
	
	@Override
	public final void a(float pX) {
		super.a(pX);
		if (triggered) return;
		// Drops once the tractor comes within 200 units
		if (com.bellanor.farmracer.vehicles.Vehicle.getInstance().getX() > getX() - 200f) {
			triggered = true;
			physicsWorld.a(new Runnable() {
				@Override
				public final void run() {
					body.setType(BodyDef.BodyType.DynamicBody);
					body.applyForceToCenter(-5f, 0f, true);
				}
			});
		}
	}
}
