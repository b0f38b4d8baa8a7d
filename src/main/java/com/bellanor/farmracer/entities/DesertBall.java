/*
 * Rolls a ball across the level and throws it when it is hit. The body starts static; when
 * camera.d() passes 2000 before the ball's x, it becomes dynamic and is pushed left, with the dirt
 * puff following it. Once camera.d() is 4000 past the ball, it is marked triggered and dropped via
 * b(false)/c(true). A hit sets launched, plays the hit sound, starts the spray and smoke, and lets
 * it fly for 4000 ms before the same pair of calls. Gravel contact sounds are spaced at least 300
 * ms apart.
 */
package com.bellanor.farmracer.entities;

import android.opengl.GLES20;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.particles.SmokeEmitter;
import com.bellanor.farmracer.particles.WheelDirtPuff;
import com.bellanor.farmracer.particles.WheelDirtSpray;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.Random;

import org.andengine.d.a.a.d;

public final class DesertBall extends PhysicsEntity {
	
	private static String NAME = "DesertBall";
	
	private boolean launched = false;
	private float flightTime = 0f;

	private boolean rolling = false;

	private final WheelDirtPuff dirtPuff; 
	private final WheelDirtSpray dirtSpray;
	private final SmokeEmitter smoke;
	
	private final SoundHandle[] gravelSounds;
	private final SoundHandle gravelHit;
	
	private long lastRollTime;
	private final Random random;
	
	public DesertBall(float pX, float pY, float width, float height) {
		super(pX, pY, width, height, ResourceManager.getInstance().getRegion("GAME_DESERTBALL"));
		
		// All three emitters are offset by 27 on both axes from the ball's position and added
		// straight to the current scene.
		dirtPuff = new WheelDirtPuff(getX() + 27.0f, getY() + 27.0f);
		dirtSpray = new WheelDirtSpray(getX() + 27.0f, getY() + 27.0f);
		smoke = new SmokeEmitter(getX() + 27.0f, getY() + 27.0f);
		GameContext.getInstance().currentScene.a_(dirtPuff);
		GameContext.getInstance().currentScene.a_(dirtSpray);
		GameContext.getInstance().currentScene.a_(smoke);
		
		// Passes the GLES20 source-alpha / one-minus-source-alpha blend factor pair to a.
		a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		gravelSounds = new SoundHandle[2];
		for(int i = 0; i < 2; i++) {
			gravelSounds[i] = new SoundHandle("sfx/game/gravel" + i + ".ogg");
		}
		
		gravelHit = new SoundHandle("sfx/game/gravelhit.ogg");
		
		lastRollTime = 0l;
		random = new Random();
	}

	@Override
	protected final void initBody(final float pRadius) {
		// These fixture values are set before d.b builds the body from fixtureDef.
		fixtureDef.density = 0.1f;
		fixtureDef.friction = 0.03f;
		fixtureDef.restitution = 0.3f;
		// Starts as a static body so it cannot move until the switch to dynamic in a(float).
		this.body = d.b(physicsWorld, this, BodyType.StaticBody, fixtureDef);
		super.initBody(pRadius);
	}
	
	@Override
	public final void a(final float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if(launched) {
			// flightTime is in milliseconds; at about 16.7 ms per frame it passes 4000 after
			// roughly 240 frames.
			flightTime += pSecondsElapsed * 1000f;
			dirtSpray.setPosition(getX() + 27.0f, getY() + 27.0f);
			smoke.setPosition(getX() + 27.0f, getY() + 27.0f);
			if(flightTime > 4000) {
				this.b(false);
				c(true);
			}
		} else {
			// Example: for a ball at x = 6000, rolling starts once camera.d() exceeds 4000, and
			// the roll ends once it exceeds 10000.
			float cameraRightX = camera.d();
			if(rolling) {
				dirtPuff.setPosition(getX() + 27.0f, getY() + 27.0f);
				if(cameraRightX > getX() + 4000) {
					dirtPuff.start();
					markTriggered();
					b(false);
					c(true);	
				}
			} else if(cameraRightX > getX() - 2000) {
				// Start rolling once the player comes close enough.
				rolling = true;
				dirtPuff.stop();
				// The type change and the leftward force of 3 are handed to physicsWorld.a as a
				// Runnable instead of being done inline; passing true wakes the body.
				physicsWorld.a(new Runnable() {
					@Override
					public final void run() {
						body.setType(BodyType.DynamicBody);
						body.applyForceToCenter(-3, 0, true);
					}
				});
			}
		}
	}
	

	@Override
	public final void onContact() {
		super.onContact();
		
		// nextInt(2) picks one of the two gravel sounds.
		if(System.currentTimeMillis() > lastRollTime + 300){
			ResourceManager.getInstance().playSound(gravelSounds[random.nextInt(2)]);
			lastRollTime = System.currentTimeMillis();
		}
	}
	
	@Override
	public final void onHit() {
		super.onHit();
		// super.onHit runs on every hit, but the rest only on the first, since launched is never
		// reset.
		if(launched) return;

		dirtPuff.start();
		
		launched = true;
		
		ResourceManager.getInstance().playSound(gravelHit);
		
		dirtSpray.setPosition(getX() + 27.0f, getY() + 27.0f);
		dirtSpray.c(false);
		dirtSpray.n = true;
		
		smoke.setPosition(getX() + 27.0f, getY() + 27.0f);
		smoke.stop();

		// The modifier's first callback calls markTriggered; the second is empty.
		a(new org.andengine.c.a.p(0.25f, 1.0f, 0f, new org.andengine.c.a.i.a() {
			@Override
			public final void a(final org.andengine.e.h.h pModifier, final Object pItem) {
				markTriggered();
			}

			@Override
			public final void a(final Object pItem) {
				
			}
		}));
	}
	
	@Override
	protected final void startFalling() {
		super.startFalling();
		
		// After super.startFalling, the body is switched inactive and put to sleep inside a
		// Runnable passed to physicsWorld.a.
		physicsWorld.a(new Runnable() {
			@Override
			public final void run() {
				body.setActive(false);
				body.setAwake(false);
			}
		});
	}
	
	@Override
	public final void a() {
		super.a();
		dirtPuff.S();
		dirtPuff.a();
		dirtSpray.S();
		dirtSpray.a();
		smoke.S();
		smoke.a();
	}

}
