/*
 * A tomato that sits as a static sensor until onHit marks it triggered. It then falls as a dynamic
 * body and, on a fast enough contact, plays a squish and animates the splat sprite. a(float) does
 * nothing until the vehicle is within 2000 of spawnX. Within that range it activates the tomato,
 * turns triggered into startFalling and ends the fall either on impact or after 5 seconds through
 * resetState. The splat sprite is built at the spawn coordinates and added to the gameLayer of the
 * current scene, which the cast requires to be a GameScene2.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.Vehicle;

import org.andengine.c.a.a;
import org.andengine.c.a.n;
import org.andengine.c.a.p;
import org.andengine.c.a.q;
import org.andengine.c.f.b_2;

public final class Tomato extends PhysicsEntity {
	/**
	 * Set by onContact during a fall and consumed, then cleared, by a(float) on the next update.
	 */
	private boolean hasImpacted;
	private final SoundHandle squishSound;

	final b_2 splatSprite;


	public Tomato(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight, 
				ResourceManager.getInstance().getRegion("GAME_TOMATO"));

		hasImpacted = false;

		splatSprite = new b_2(pX, pY, 
				ResourceManager.getInstance().getRegion("GAME_REDSPLAT"), GameContext.getInstance().activity.u());
		splatSprite.b(false);
		splatSprite.c(true);
		((GameScene2)GameContext.getInstance().currentScene).gameLayer.a_(splatSprite);

		// Initialize sound effects
		squishSound = new SoundHandle("sfx/game/squish.ogg");
	}


	@Override
	protected void initBody(float zIndex) {
		// -1 sets every bit of the short category, so any other fixture's mask matches it.
		fixtureDef.filter.categoryBits = -1;

		// Setup Box2D body
		fixtureDef.density = 0.2f;
		// A sensor reports contacts without a physical response. startFalling clears the flag on
		// every fixture.
		fixtureDef.isSensor = true;
		// b_ gets size * 0.9f only around body creation and super.initBody, then size again.
		b_(size * 0.9f);
		body = org.andengine.d.a.a.d.b(physicsWorld, this, 
				BodyType.StaticBody, fixtureDef);
		super.initBody(zIndex);
		b_(size);

		body.setUserData(this);
	}

	@Override
	public void onHit() {
		// Any call here while not falling marks the tomato triggered, and a(float) then starts
		// the fall.
		if (!falling) {
			markTriggered();
		}
	}
	
	@Override
	public void onContact() {
		if (!falling) { return; }
		// Speed is |vx| + |vy|. For example, (3, -2.5) gives 5.5 and counts as an impact, while
		// (3, -2) gives exactly 5 and does not.
		float curVel = Math.abs(body.getLinearVelocity().x) + Math.abs(body.getLinearVelocity().y);
		if (curVel > 5) { hasImpacted = true; }
	}


	@Override
	protected void startFalling() {
		super.startFalling();

		// The switch from sensor to solid and from static to dynamic is handed to physicsWorld.a
		// rather than done inline.
		physicsWorld.a(new Runnable() {
			@Override
			public void run() {
				for (int fixture = 0; fixture < body.getFixtureList().size; fixture++) {
					body.getFixtureList().get(fixture).setSensor(false);
				}

				body.setType(BodyType.DynamicBody);
			}
		});
	}

	@Override
	public void a(float pSecondsElapsed) {
		// spawnX is compared against the vehicle's x position. Nothing updates until the
		// vehicle is within 2000 of it.
		if (Vehicle.getInstance().getX() < spawnX - 2000) {
			// Bail out before the player even passes
			return;
		}

		// Handle general state transitions
		if (!active && !falling) {
			activate();
		}
		if (triggered && !falling) {
			startFalling();
		}

		// Falling
		if (falling) {
			// timer only advances while falling. A fall with no impact ends at just over 5 seconds
			// without a splat.
			timer += pSecondsElapsed;
			
			if (timer > 5) {
				done = true;
				resetState();
				return;
			}
				
			// The flag is cleared and done set before the splat starts, so one impact plays the
			// squish once.
			if (hasImpacted && !done) {
				hasImpacted = false;
				done = true;
				resetState();
				
				ResourceManager.getInstance().playSound(squishSound);
				splatSprite.b_(0.01f);
				splatSprite.c(false);
				splatSprite.b(true);
				// Three chained steps. The listener on the last one repeats the constructor's
				// b(false) and c(true) calls on the splat sprite.
				splatSprite.a(new q(
						new n(new p(0.1f, 0.01f, 2f), new a(0.2f, 0f, 1f)),
						new n(new p(0.1f, 2f, 3f), new a(0.1f, 1f, 0.5f)),
						new n(new p(0.2f, 3f, 0.1f), 
								new a(0.2f, 1f, new org.andengine.c.a.i.a() {
									@Override
									public void a(Object o) { }
									@Override
									public void a(org.andengine.e.h.h pEntity, Object pTag) {
										splatSprite.b(false);
										splatSprite.c(true);
									}
								}))));
			}
		}
		// Off-screen
		else if (!done && A_() > spawnX + 5000) {
			done = true;

			scheduleRemoval();
		}
	}


	@Override
	public void resetState() {
		super.resetState();
		// After the base reset, the body is also deactivated so it no longer takes part in the
		// simulation.
		body.setActive(false);
		body.setAwake(false);
	}


	@Override
	public void a() {
		super.a();

		splatSprite.S();
		splatSprite.a();
	}
}
