/*
 * Creates the plank obstacle as a static body built from this entity, so physics never moves it.
 * After the parent setup, the body's user data and its extra user data are both set to 0.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

/**
 * Plank obstacle
 * 
 */
public final class PlankObstacle extends PhysicsEntity {

    /**
     * Constructor
     */
    public PlankObstacle(final float pX, final float pY, final float pW, final float pH) {
        super(pX, pY, pW, pH, ResourceManager.getInstance().getRegion("GAME_PLANK"));
    }

    @Override
    protected void initBody(final float pMass) {
        // h receives 90% of size before the body is created and is never reset here, unlike the b_
        // call in the banana.
        h(size * 0.9f);
        body = org.andengine.d.a.a.d.a(physicsWorld, this,
                BodyDef.BodyType.StaticBody, fixtureDef);
        super.initBody(pMass);
        body.setUserData(0);
        PhysicsWorld.setExtraUserData(body, 0);
    }
}
