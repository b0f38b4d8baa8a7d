/*
 * Dynamic body that calls markTriggered once, after more than 2 seconds of frame time have passed
 * since its most recent hit.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class Chair extends PhysicsEntity {
    /**
     * Nanoseconds since the latest hit; any further hit before the trigger restarts the count from
     * 0.
     */
    private long elapsedTime;

    private boolean landed = false;
    private boolean triggerMarked = false;

    public Chair(final float aX, final float aY, final float aWidth, final float aHeight) {
        super(aX, aY, aWidth, aHeight, ResourceManager.getInstance().getRegion("GAME_CHAIR"));
    }

    @Override
    protected void initBody(final float scale) {
        d(0.9f, 0.9f);
        body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
        // Lets Box2D put the chair to sleep once it comes to rest.
        body.setSleepingAllowed(true);
        super.initBody(scale);
        b_(size);

        PhysicsWorld.setExtraUserData(body, 0);
    }

    @Override
    public void onHit() {
        super.onHit();
        landed = true;
        elapsedTime = 0;
    }

    @Override
    public void a(final float aSecondsElapsed) {
        super.a(aSecondsElapsed);

        // triggerMarked ensures markTriggered fires only once.
        if (landed && !triggerMarked) {
            // At 60 fps each frame adds about 16,666,666 ns, so the trigger fires after about 120
            // frames with no new hit.
            elapsedTime += (long) (aSecondsElapsed * 1000000000L);

            if (elapsedTime > 2000000000L) {
                triggerMarked = true;
                markTriggered();
            }
        }
    }

}
