/*
 * A bouncy tire obstacle on a kinematic body that only collides with fixtures carrying category
 * bit 2. Each hit runs the parent's handling; the tire's own modifier starts at most once per 2
 * seconds, tracked by a wall-clock cooldown end.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

/**
 * Tire obstacle
 * 
 */
public final class TireObstacle extends PhysicsEntity {

    /** End of the hit cooldown */
    private long cooldownEnd;

    /**
     * Constructor
     */
    public TireObstacle(final float pX, final float pY, final float pW, final float pH) {
        super(pX, pY, pW, pH, ResourceManager.getInstance().getRegion("GAME_TIRE"));
    }

    @Override
    protected void initBody(final float pMass) {
        // Collide with riders
        b_(size * 0.95f);
        // Restitution 0.5 returns half of the approach speed along the contact.
        fixtureDef.restitution = 0.5f;
        fixtureDef.filter.categoryBits = 8;
        fixtureDef.filter.maskBits = 2;
        // Kinematic, so contacts never move the tire, while its restitution still acts on whatever
        // hits it.
        body = org.andengine.d.a.a.d.b(physicsWorld, this,
                                                             BodyDef.BodyType.KinematicBody, fixtureDef);
        super.initBody(pMass);
        b_(size);
        // User data is the entity itself here, where other obstacles store a number.
        body.setUserData(this);
        PhysicsWorld.setExtraUserData(body, 0);
        // A zero cooldown end means the first hit always passes the check.
        cooldownEnd = 0L;
    }

    @Override
    public void onHit() {
        super.onHit();

        // If we are still in the cooldown period from the last hit, bail out
        if (System.currentTimeMillis() < cooldownEnd)
            return;
        cooldownEnd = System.currentTimeMillis() + 2000L;

        a(new org.andengine.c.a.q(new org.andengine.c.a.p(),
                new org.andengine.c.a.p(org.andengine.e.h.a.a.a())));
    }
}
