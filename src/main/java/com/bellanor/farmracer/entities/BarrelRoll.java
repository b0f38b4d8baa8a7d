/*
 * A barrel that is pushed once it has been hit, then has its body switched off. onHit sets
 * released. The per-frame a(float) override counts time from then on. After one second it hands
 * physicsWorld.a a Runnable that pushes the body along x by the vehicle's current x velocity and
 * swaps its collision filter. After four seconds it hands over a second Runnable that deactivates
 * the body.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.vehicles.Vehicle;

import javax.microedition.khronos.opengles.GL10;

public final class BarrelRoll extends PhysicsEntity {
	/**
	 * Set only by onHit and never cleared, so the sequence runs at most once per instance.
	 */
	private boolean released;
	/**
	 * Latch that keeps the push-and-filter Runnable from being handed over more than once.
	 */
	private boolean forceApplied;
	/**
	 * Seconds since release. It stops growing on the first frame it passes 4.
	 */
	private float elapsed;

	public BarrelRoll(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight, 
				ResourceManager.getInstance().getRegion("GAME_BARRELROLL"));

		released = false;
		forceApplied = false;
		elapsed = 0;

		a(GL10.GL_SRC_ALPHA, 
				GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	protected void initBody(float zIndex) {
		// Setup Box2D body
		fixtureDef.density = 0.05f;
		fixtureDef.friction = 0.03f;

		body = org.andengine.d.a.a.d.b(physicsWorld, this, BodyType.DynamicBody, fixtureDef);
		body.setLinearDamping(0.9f);

		super.initBody(zIndex);
	}

	@Override
	public void onHit() {
		super.onHit();

		released = true;
	}

	@Override
	public void a(float secondsElapsed) { 
		super.a(secondsElapsed);

		// Time is only counted while elapsed is at most 4, and the return skips the code below
		// during that window.
		if (released && elapsed <= 4) {
			elapsed += secondsElapsed;
			
			// With 16 ms frames, elapsed first passes 1 on the 63rd frame after release (1.008).
			if (!forceApplied && elapsed > 1) {
				forceApplied = true;

				physicsWorld.a(new Runnable() {
					@Override
					public void run() {
						body.applyForceToCenter(Vehicle.getInstance().getVelocity().x, 0, true);

						// Set filters
						Filter filter = new Filter();
						// Under Box2D's rule, these fixtures now collide only with fixtures whose
						// category has bit 0x0002 and whose mask has bit 0x0008.
						filter.categoryBits = 0x0008;
						filter.maskBits = 0x0002;
						for (int fixture = 0; fixture < body.getFixtureList().size; fixture++) {
							body.getFixtureList().get(fixture).setFilterData(filter);
						}
					}
				});

			}
			return;
		}

		// elapsed is not advanced past 4, so this branch runs again on every later frame.
		if (released && elapsed > 4) {
			b(false);
			c(true);

			physicsWorld.a(new Runnable() {
				@Override
				public void run() {
					body.setActive(false);
					body.setAwake(false);
				}
			});
		}
	}
}
