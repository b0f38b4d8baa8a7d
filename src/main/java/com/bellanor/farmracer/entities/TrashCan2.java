/*
 * A dynamic trash can whose body is a box spanning y 0.20139 to 0.46528, plus two thin triangles
 * reaching down along its sides. onHit runs the base handler first, then plays a clank no more
 * than once per second, using lastClankTime as the throttle.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.SoundHandle;

public final class TrashCan2 extends PhysicsEntity {
	/**
	 * Wall-clock milliseconds of the last clank. Starting at 0 means the first hit always plays.
	 */
	private long lastClankTime = 0;
	private final SoundHandle clankSound;

	public TrashCan2(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight, 
				ResourceManager.getInstance().getRegion("GAME_TRASHCAN"));

		clankSound = new SoundHandle("sfx/game/trash.ogg");
	}

	@Override
	public void onHit() {
		super.onHit();
		// Clank at time t, then a hit at t+800 stays silent and one at t+1200 plays. Silent hits
		// do not move the window.
		if (System.currentTimeMillis() > lastClankTime + 1000) {
			ResourceManager.getInstance().playSound(clankSound);
			lastClankTime = System.currentTimeMillis();
		}
	}


	@Override
	protected void initBody(float zIndex) {
		// Setup Box2D body
		fixtureDef.density = 0.2f;
		fixtureDef.restitution = 0.2f;

		Vector2[] vertices = {
				new Vector2(-0.25000083f, 0.20139f),
				new Vector2(0.22222514f, 0.20139f),
				new Vector2(0.22222514f, 0.46528f),
				new Vector2(-0.25000083f, 0.46528f)
		};
		body = org.andengine.d.a.a.d.b(physicsWorld, this, 
				vertices, BodyType.DynamicBody, fixtureDef);

		// Box2D copies the shape into the fixture, which is why each shape can be disposed right
		// after createFixture.
		PolygonShape shape = new PolygonShape();
		shape.set(new Vector2[] { 
				new Vector2(-0.26389197f, -0.44444f),
				new Vector2(-0.22916417f, 0.20139f),
				new Vector2(-0.2569464f, 0.21528f),
		});
		// Fixtures created this way take only the given density, with Box2D's default restitution
		// and filter rather than fixtureDef's.
		body.createFixture(shape, 0.2f);
		shape.dispose();

		shape = new PolygonShape();
		shape.set(new Vector2[] { 
				new Vector2(0.24305528f, -0.47917f),
				new Vector2(0.22916417f, 0.20139f),
				new Vector2(0.20138848f, 0.20139f),
		});
		body.createFixture(shape, 0.2f);
		shape.dispose();


		super.initBody(zIndex);

		PhysicsWorld.setExtraUserData(body, 0);
	}
}
