/*
 * A watermill drawn as eight copies of the GAME_WATERMILLPART region: the entity itself plus seven
 * blade sprites whose f values are offset in steps of 45. initBody gives it a kinematic body with
 * a constant angular velocity. Each a(float) then passes y() plus each blade's offset to that
 * blade's f and calls c(this) on it. The blades are added to the current GameScene2's gameLayer.
 * a() forwards the S() and a() pair to each of them.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.menu.GameScene2;

import org.andengine.c.f.a.c;
import org.andengine.c.f.b_2;

public final class Watermill extends PhysicsEntity {
	/**
	 * Offsets run from 45 to 315. The entity itself supplies the 0 position.
	 */
	private final b_2 blade0;
	private final b_2 blade1;
	private final b_2 blade2;
	private final b_2 blade3;
	private final b_2 blade4;
	private final b_2 blade5;
	private final b_2 blade6;

	public Watermill(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight, 
				ResourceManager.getInstance().getRegion("GAME_WATERMILLPART"), (byte) 0);

		// Every blade gets the same c(0, 71) as the entity. 71 also appears in the body's y offset
		// and in h_(0, -71).
		c(0, 71);

		// The cast requires the current scene to be a GameScene2.
		c board = ((GameScene2)GameContext.getInstance().currentScene).gameLayer;
		blade0 = new b_2(pX, pY, 
				ResourceManager.getInstance().getRegion("GAME_WATERMILLPART"), GameContext.getInstance().activity.u());
		blade0.c(0, 71);
		blade0.f(45);
		board.b(blade0);
		blade1 = new b_2(pX, pY, 
				ResourceManager.getInstance().getRegion("GAME_WATERMILLPART"), GameContext.getInstance().activity.u());
		blade1.c(0, 71);
		blade1.f(90);
		board.b(blade1);
		blade2 = new b_2(pX, pY, 
				ResourceManager.getInstance().getRegion("GAME_WATERMILLPART"), GameContext.getInstance().activity.u());
		blade2.c(0, 71);
		blade2.f(135);
		board.b(blade2);
		blade3 = new b_2(pX, pY, 
				ResourceManager.getInstance().getRegion("GAME_WATERMILLPART"), GameContext.getInstance().activity.u());
		blade3.c(0, 71);
		blade3.f(180);
		board.b(blade3);
		blade4 = new b_2(pX, pY, 
				ResourceManager.getInstance().getRegion("GAME_WATERMILLPART"), GameContext.getInstance().activity.u());
		blade4.c(0, 71);
		blade4.f(225);
		board.b(blade4);
		blade5 = new b_2(pX, pY, 
				ResourceManager.getInstance().getRegion("GAME_WATERMILLPART"), GameContext.getInstance().activity.u());
		blade5.c(0, 71);
		blade5.f(270);
		board.b(blade5);
		blade6 = new b_2(pX, pY, 
				ResourceManager.getInstance().getRegion("GAME_WATERMILLPART"), GameContext.getInstance().activity.u());
		blade6.c(0, 71);
		blade6.f(315);
		board.b(blade6);
	}

	@Override
	protected void initBody(float zIndex) {
		// Setup Box2D body
		fixtureDef.filter.categoryBits = 0x0008;
		fixtureDef.filter.maskBits = 0x0002;

		body = org.andengine.d.a.a.d.a(physicsWorld, A_(), f() + 71f, 
				95f, BodyType.KinematicBody, fixtureDef);

		h_(0, -71);

		// The user data is the Integer 0, not this entity, so code that looks for an entity in
		// user data finds none here.
		body.setUserData(0);
		PhysicsWorld.setExtraUserData(body, 0);

		// Set rotation
		body.setAngularVelocity(0.5f);
	}

	@Override
	public void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);

		// Each offset is reapplied every frame from the current y(), so the blades keep their
		// 45-step spacing as y() changes.
		blade0.f(y() + 45);
		blade0.c(this);
		blade1.f(y() + 90);
		blade1.c(this);	
		blade2.f(y() + 135);
		blade2.c(this);
		blade3.f(y() + 180);
		blade3.c(this);	
		blade4.f(y() + 225);
		blade4.c(this);
		blade5.f(y() + 270);
		blade5.c(this);	
		blade6.f(y() + 315);
		blade6.c(this);
	}

	@Override
	public void a() {
		super.a();

		blade0.S();
		blade0.a();
		blade1.S();
		blade1.a();
		blade2.S();
		blade2.a();
		blade3.S();
		blade3.a();
		blade4.S();
		blade4.a();
		blade5.S();
		blade5.a();
		blade6.S();
		blade6.a();
	}

}
