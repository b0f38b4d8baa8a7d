/*
 * Builds a seesaw from two bodies. A small static pivot is placed at the sprite's centre. A
 * dynamic swing plank has an extra small box fixture offset to one side and is registered through
 * physicsWorld.a so it is tied to this entity. A revolute joint at the pivot's world centre lets
 * the plank rotate around it. deactivate and activate switch both bodies together and toggle
 * visibility, and the active flag is updated at once rather than inside the queued Runnable.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

/**
 * Seesaw
 * 
 */
public final class SeesawObstacle extends PhysicsEntity {

    /** Swing body */
    private Body swingBody;

    /**
     * Constructor
     */
    public SeesawObstacle(final float pX, final float pY, final float pW, final float pH) {
        super(pX, pY, pW, pH,
                ResourceManager.getInstance().getRegion("GAME_SEESAWSWING"));
    }

    @Override
    protected void initBody(final float pMass) {
        // d(0.98, 0.9) is applied before any body exists, so the bodies built below are created
        // after this call.
        d(0.98f, 0.9f);

        // Static pivot body
        body = org.andengine.d.a.a.d.a(physicsWorld, A_() + o() / 2, f() + p() / 2, 4,
                4, BodyDef.BodyType.StaticBody, fixtureDef);
        PhysicsWorld.setExtraUserData(body, 0);
        body.setUserData(0);

        // The swinging plank
        swingBody = org.andengine.d.a.a.d.a(physicsWorld, this,
                                                                     BodyDef.BodyType.DynamicBody, fixtureDef);
        // The plank may sleep when it comes to rest; activate wakes it explicitly.
        swingBody.setSleepingAllowed(true);
        swingBody.setUserData(0);
        PhysicsWorld.setExtraUserData(swingBody, 0);
        // A 0.1 × 0.1 box (half-extents 0.05) centred 1.9 units toward negative x, with density 1,
        // adds mass to that end of the plank.
        final PolygonShape swingBox = new PolygonShape();
        final Vector2 center = org.andengine.d.a.a.a.a.a(-1.9f, 0);
        swingBox.setAsBox(0.05f, 0.05f, center, 0);
        swingBody.createFixture(swingBox, 1);
        // Box2D copies the shape into the fixture, so the PolygonShape can be disposed right after
        // createFixture. The centre vector is then passed back through the a.a.a.a call.
        swingBox.dispose();
        org.andengine.d.a.a.a.a.a(center);
        physicsWorld.a(new org.andengine.d.a.a.b(this, swingBody));

        // b_ is set to size only after both bodies exist, so body creation used whatever value d
        // had set.
        b_(size);

        // Connect the two bodies
        final RevoluteJointDef jointDef = new RevoluteJointDef();
        // With collideConnected false, Box2D ignores contacts between the plank and its own pivot,
        // so they cannot push each other apart at the hinge.
        jointDef.collideConnected = false;
        // The anchor is the pivot's world centre, so the plank rotates about the middle of the
        // sprite.
        jointDef.initialize(swingBody, body, body.getWorldCenter());
        physicsWorld.a(jointDef);
    }

    /**
     * Returns early when already inactive, so repeated calls queue no extra Runnables.
     */
    @Override
    public void deactivate() {
        // If already deactivated, do nothing
        if (!active)
            return;

        // Deactivate the bodies
        physicsWorld.a(new Runnable() {
            @Override
            public void run() {
                body.setActive(false);
                body.setAwake(false);
                swingBody.setActive(false);
                swingBody.setAwake(false);
            }
        });

        // Mark as deactivated
        active = false;

        // Make invisible, too
        b(false);
    }

    /**
     * Has no guard, unlike deactivate: each call queues another Runnable and sets the flags again.
     */
    @Override
    public void activate() {
        // Activate the bodies
        physicsWorld.a(new Runnable() {
            @Override
            public void run() {
                body.setAwake(true);
                body.setActive(true);
                swingBody.setActive(true);
                swingBody.setAwake(true);
            }
        });

        // Mark as active
        active = true;

        // Make visible again
        c(false);
        // c(false) runs before b(true), the reverse of the b(false) then c(true) order used to
        // hide entities elsewhere.
        b(true);
    }
}
