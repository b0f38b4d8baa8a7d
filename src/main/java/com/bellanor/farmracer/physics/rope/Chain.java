/*
 * Rope piece entity whose body starts static and may sleep. Bridge later joins it to other pieces
 * and turns it dynamic.
 */
package com.bellanor.farmracer.physics.rope;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.PhysicsEntity;
import org.andengine.d.a.a.d;

public final class Chain extends PhysicsEntity {
	public Chain(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_CHAIN"));
	}
	
	@Override
	public final void initBody(float pX) {
		// The body is built from a shrunken shape, then the size is restored
		b_(size * 0.8f);
		// Category 4 and mask 9 are set on the fixture before the body is built, so the body is
		// created with them.
		fixtureDef.filter.categoryBits = 4;
		fixtureDef.filter.maskBits = 9;
		body = d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
		body.setSleepingAllowed(true);
		super.initBody(pX);
		b_(size);
	}
}
