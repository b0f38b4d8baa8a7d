/*
 * A dense dynamic weight whose six-point polygon is scaled by the entity's o() and p() values and
 * size. Box2D's convex hull of those points becomes the body shape, with density 2.5.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class Weight extends PhysicsEntity {
	public Weight(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight, 
				ResourceManager.getInstance().getRegion("GAME_WEIGHT"));
	}

	@Override
	protected void initBody(float zIndex) {
		// Setup Box2D body
		float px = o() * size / 72.0f;
		float py = p() * size / 72.0f;
		
		Vector2[] vertices = {
				new Vector2(px * -0.31333f, py * -0.18182f), 
				new Vector2(px * -0.01333f, py * -0.45455f), 
				new Vector2(px * 0.28f, py * -0.22727f), 
				new Vector2(px * 0.45333f, py * 0.25758f), 
				new Vector2(px * 0.33333f, py * 0.42424f), 
				new Vector2(px * -0.46667f, py * 0.42424f)
		};
		fixtureDef.density = 2.5f;
				
		body = org.andengine.d.a.a.d.a(physicsWorld, this, vertices, 
				BodyType.DynamicBody, fixtureDef);

		super.initBody(zIndex);
	}
}
