/*
 * A dynamic wheelbarrow whose body is a five-point polygon plus two extra polygons. onHit runs the
 * base handler, then plays one of two metal clanks at random, no more than once per 500 ms. The
 * main polygon uses fixtureDef's density 1.0 and restitution 0.2. The extra polygons get density
 * 0.2 only, so they bounce by Box2D's default rather than 0.2.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.Random;

public final class Wheelbarrow extends PhysicsEntity {
	/**
	 * Wall-clock milliseconds of the last clank. Starting at 0 means the first hit always plays.
	 */
	private long lastClankTime = 0;
	/**
	 * Indexed by random.nextInt(2), which returns only 0 or 1, so both slots must be filled.
	 */
	private final SoundHandle[] clankSounds = new SoundHandle[2];
	private final Random random;

	public Wheelbarrow(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight, 
				ResourceManager.getInstance().getRegion("GAME_WHEELBARROW"));

		clankSounds[0] = new SoundHandle("sfx/game/metal0.ogg");
		clankSounds[1] = new SoundHandle("sfx/game/metal1.ogg");

		random = new Random();
	}

	@Override
	public void onHit() {
		super.onHit();

		// Clank at time t, then a hit at t+300 is silent and one at t+600 plays. Silent hits do
		// not move the window.
		if (System.currentTimeMillis() > lastClankTime + 500) {
			ResourceManager.getInstance().playSound(clankSounds[random.nextInt(2)]);
			lastClankTime = System.currentTimeMillis();
		}
	}

	@Override
	protected void initBody(float zIndex) {
		// Setup Box2D body
		fixtureDef.density = 1.0f;
		fixtureDef.restitution = 0.2f;

		Vector2[] vertices = {
				new Vector2(-0.8611196f, -0.15277612f),
				new Vector2(-0.5624976f, -0.29166764f),
				new Vector2(0.0f, 0.08333362f),
				new Vector2(-0.68749917f, 0.15277612f),
				new Vector2(-0.8611196f, 0.0694425f),
		};
		body = org.andengine.d.a.a.d.b(physicsWorld, this, 
				vertices, BodyType.DynamicBody, fixtureDef);

		// Box2D copies each shape into its fixture, so dispose can follow createFixture
		// immediately.
		PolygonShape shape = new PolygonShape();
		shape.set(new Vector2[] { 
				new Vector2(-0.020836666f, 0.09027917f),
				new Vector2(0.45833278f, -0.26389197f),
				new Vector2(0.3611135f, 0.21527958f),
				new Vector2(0.1597293f, 0.2569464f),
		});
		body.createFixture(shape, 0.2f);
		shape.dispose();

		shape = new PolygonShape();
		shape.set(new Vector2[] { 
				new Vector2(0.4062411f, -0.24652806f),
				new Vector2(0.88193774f, -0.3263889f),
				new Vector2(0.8680467f, -0.2569464f),
		});
		body.createFixture(shape, 0.2f);
		shape.dispose();

		super.initBody(zIndex);

		// Runs after super.initBody, as in the other entities that call it.
		PhysicsWorld.setExtraUserData(body, 0);
	}
}
