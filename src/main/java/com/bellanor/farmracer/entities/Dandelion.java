/*
 * Sets up a static sensor plant that owns four extra sprites, all drawn with the dandelion region
 * and placed on the current scene's farGreensLayer at fixed offsets from the plant. The first hit
 * restarts the HUD's DandelionSeedEmitter overlay and attaches one shared modifier to the plant
 * and to every seed sprite. After that, triggered stays true, so later hits do nothing. The a()
 * override passes S() and a() on to each seed, so the seeds follow whatever the engine does to the
 * plant itself.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.menu.GameScene;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.particles.DandelionSeedEmitter;

import org.andengine.c.f.a.c;
import org.andengine.d.a.a.d;

public final class Dandelion extends PhysicsEntity {
	
	/**
	 * Set by the first onHit and not cleared anywhere here, so the seed effect runs at most once
	 * per instance.
	 */
	private boolean triggered;
	
	/**
	 * Positions are taken from getX()/getY() once, in the constructor; nothing here moves the
	 * seeds afterwards.
	 */
	private final org.andengine.c.f.b_2 seedOne;
	private final org.andengine.c.f.b_2 seedTwo;
	private final org.andengine.c.f.b_2 seedThree;
	private final org.andengine.c.f.b_2 seedFour;
	
	private final org.andengine.c.a.i blinkModifier;
	
	private final GameScene gameScene;

	public Dandelion(float pX, float pY, float width, float height) {
		super(pX, pY, width, height, ResourceManager.getInstance().getRegion("GAME_DANDELION"));
		this.done = false;
		this.triggered = false;
		
		// The cast assumes the current scene is a GameScene2; any other scene type throws
		// ClassCastException here.
		final c farGreensLayer = ((GameScene2) GameContext.getInstance().currentScene).farGreensLayer;
		this.seedOne = new org.andengine.c.f.b_2(getX() + 5.0f, getY(), ResourceManager.getInstance().getRegion("GAME_DANDELION"), GameContext.getInstance().activity.u());
		this.seedOne.c(12.0f, 51.0f);
		this.seedOne.e(-23.0f);
		this.seedOne.f(-10.0f);
		farGreensLayer.b(this.seedOne);
		
		this.seedTwo = new org.andengine.c.f.b_2(getX() - 10.0f, getY(), ResourceManager.getInstance().getRegion("GAME_DANDELION"), GameContext.getInstance().activity.u());
		this.seedTwo.c(12.0f, 51.0f);
		this.seedTwo.f(-20.0f);
		farGreensLayer.b(this.seedTwo);
		
		this.seedThree = new org.andengine.c.f.b_2(getX() + 30.0f, getY(), ResourceManager.getInstance().getRegion("GAME_DANDELION"), GameContext.getInstance().activity.u());
		this.seedThree.c(12.0f, 51.0f);
		this.seedThree.e(-23.0f);
		this.seedThree.f(10.0f);
		farGreensLayer.b(this.seedThree);
		
		this.seedFour = new org.andengine.c.f.b_2(getX() + 30.0f, getY(), ResourceManager.getInstance().getRegion("GAME_DANDELION"), GameContext.getInstance().activity.u());
		this.seedFour.c(12.0f, 51.0f);
		this.seedFour.f(20.0f);
		farGreensLayer.b(this.seedFour);
		
		// A single modifier instance is attached to five items in onHit; its first callback gets
		// each item as pItem and calls b(false) and c(true) on it, and the second callback is
		// empty.
		this.blinkModifier = new org.andengine.c.a.p(0.75f, 1.0f, 0.0f, new org.andengine.c.a.i.a() {
			@Override
			public final void a(final org.andengine.e.h.h pModifier, final Object pItem) {
				((org.andengine.c.b_2) pItem).b(false);
				((org.andengine.c.b_2) pItem).c(true);
			}

			@Override
			public final void a(final Object pItem) {
				
			}
		});
		// Only the hud's overlay is used, in onHit.
		this.gameScene = ((GameScene2) GameContext.getInstance().currentScene).hud;
	}

	@Override
	protected final void initBody(final float pRadius) {
		// The size is set with d(...) before the body is built, so d.a creates the body from the 3
		// × 0.9 proportions rather than the region's own shape.
		d(size * 3.0f, size * 0.9f);
		setRotation(0.0f);
		
		// Being a sensor, the plant reports contacts without pushing the vehicle.
		this.fixtureDef.isSensor = true;
		
		this.body = d.a(physicsWorld, this, BodyType.StaticBody, fixtureDef);
		b_(size);
		super.initBody(pRadius);
	}

	@Override
	public final void onHit() {
		if(triggered) return;
		triggered = true;
		
		DandelionSeedEmitter overlay = gameScene.overlay;
		// The overlay is reset and its elapsed time zeroed before c(false) and n = true, so every
		// trigger starts the emitter from a fresh state.
		overlay.reset();
		overlay.elapsed = 0f;
		overlay.c(false);
		overlay.n = true;

		this.a(blinkModifier);
		this.seedOne.a(blinkModifier);
		this.seedTwo.a(blinkModifier);
		this.seedThree.a(blinkModifier);
		this.seedFour.a(blinkModifier);
	}
	
	@Override
	public final void a(final float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		
	}

	@Override
	public final void a() {
		// Each seed gets S() before a(), the same order for all four.
		super.a();
		this.seedOne.S();
		this.seedOne.a();
		this.seedTwo.S();
		this.seedTwo.a();
		this.seedThree.S();
		this.seedThree.a();
		this.seedFour.S();
		this.seedFour.a();
	}
}
