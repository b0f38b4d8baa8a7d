/*
 * Builds the banana obstacle as a light dynamic body with density 0.2. Its fixture category has
 * every bit set, so Box2D filtering never excludes it from a collision on category grounds. It
 * gets user data 3 after the parent setup has run.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

/**
 * Banana obstacle
 * 
 */
public final class BananaObstacle extends PhysicsEntity {

    /**
     * Constructor
     */
    public BananaObstacle(final float pX, final float pY, final float pW, final float pH) {
        super(pX, pY, pW, pH, ResourceManager.getInstance().getRegion("GAME_BANANA"));
    }

    @Override
    protected void initBody(final float pMass) {
        // Collide with anything
        fixtureDef.filter.categoryBits = -1;
        fixtureDef.density = .2f;
        // The body is created while b_ holds 80% of size, and the later b_(size) puts the full
        // value back; only the body creation sees the smaller figure.
        b_(size * 0.8f);
        body = org.andengine.d.a.a.d.a(physicsWorld, this,
                                                             BodyDef.BodyType.DynamicBody, fixtureDef);
        super.initBody(pMass);
        b_(size);
        body.setUserData(3);
    }
}
