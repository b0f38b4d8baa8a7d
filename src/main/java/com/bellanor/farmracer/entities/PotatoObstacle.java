/*
 * Builds the potato obstacle as a dynamic body with density 0.2. Its all-ones category bits keep
 * it from being filtered out of any collision, and it is tagged with user data 3, the same tag the
 * banana uses.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

/**
 * Potato obstacle
 * 
 */
public final class PotatoObstacle extends PhysicsEntity {

    /**
     * Constructor
     */
    public PotatoObstacle(final float pX, final float pY, final float pW, final float pH) {
        super(pX, pY, pW, pH, ResourceManager.getInstance().getRegion("GAME_POTATO"));
    }

    @Override
    protected void initBody(final float pMass) {
        // Collide with everything
        fixtureDef.filter.categoryBits = -1;
        fixtureDef.density = .2f;
        // Uses the d.b factory where the banana calls d.a; the world, entity, body type and
        // fixture definition passed are the same.
        body = org.andengine.d.a.a.d.b(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
        super.initBody(pMass);
        body.setUserData(3);
    }
}
