/*
 * A spinning signboard. The main pole sprite carries a kinematic physics body made of a long thin
 * box plus a cross-bar fixture, spinning at 0.5 rad/s. Three more copies of the pole sprite,
 * rotated 180°, 90° and 270°, are added to the game layer. Every frame their f value is set to y()
 * plus their offset and c(this) is called on each, keeping the four arms together. Collision
 * filtering limits the body to fixtures carrying category bit 2.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.menu.GameScene2;

import org.andengine.c.f.a.c;

/**
 * Obstacle signboard
 * 
 */
public final class SignboardObstacle extends PhysicsEntity {

    /**
     * Pole copy offset by 180°. It lives in the game layer, not as a child, so the update loop has
     * to realign it.
     */
    private final org.andengine.c.f.b_2 flippedPole;

    private final org.andengine.c.f.b_2 rightPole;

    private final org.andengine.c.f.b_2 leftPole;

    /**
     * Constructor
     */
    public SignboardObstacle(final float pX, final float pY, final float pW, final float pH) {
        // Create the main sprite
        super(pX, pY, pW, pH,
                ResourceManager.getInstance().getRegion("GAME_SIGNBOARDPOLE"), (byte) 0);

        // The same (9, 115) pair is passed to c on every pole; initBody later passes its negatives
        // to h_.
        c(9, 115);

        // Add the other poles
        final c layer = ((GameScene2) (GameContext.getInstance().currentScene)).gameLayer;
        flippedPole = new org.andengine.c.f.b_2(pX, pY, ResourceManager
                .getInstance().getRegion("GAME_SIGNBOARDPOLE"), GameContext.getInstance().activity
                .u());
        flippedPole.c(9, 115);
        flippedPole.f(180.0f);
        layer.b(flippedPole);
        rightPole = new org.andengine.c.f.b_2(pX, pY, ResourceManager.getInstance()
                .getRegion("GAME_SIGNBOARDPOLE"), GameContext.getInstance().activity.u());
        rightPole.c(9, 115);
        rightPole.f(90.0f);
        layer.b(rightPole);
        leftPole = new org.andengine.c.f.b_2(pX, pY, ResourceManager.getInstance()
                .getRegion("GAME_SIGNBOARDPOLE"), GameContext.getInstance().activity.u());
        leftPole.c(9, 115);
        leftPole.f(270.0f);
        layer.b(leftPole);
    }

    @Override
    protected void initBody(final float pMass) {
        // Set the collision parameters
        fixtureDef.filter.categoryBits = 8;
        // Box2D lets two fixtures collide only when each one's mask shares a bit with the other's
        // category. So the sign meets only fixtures whose category includes 2 and whose mask
        // includes 8.
        fixtureDef.filter.maskBits = 2;

        // Make a super long, thin rectangle
        body = org.andengine.d.a.a.d.a(physicsWorld,
                                                            A_() + 9, f() + 103, 8, 230,
                                                            BodyDef.BodyType.KinematicBody, fixtureDef);
        final PolygonShape crossBody = new PolygonShape();
        final Vector2 left = org.andengine.d.a.a.a.a.a(0, 0);
        // Half-extents 1.6 by 0.06 give a 3.2 × 0.12 bar centred on the body origin, crossing the
        // pole.
        crossBody.setAsBox(1.6f, 0.06f, left, 0.0f);
        body.createFixture(crossBody, 1);
        crossBody.dispose();
        org.andengine.d.a.a.a.a.a(left);

        super.h_(-9, -115);
        PhysicsWorld.setExtraUserData(body, 0);
        // Kinematic bodies keep their set velocity and are not moved by collisions, so the sign
        // turns steadily; a full turn at 0.5 rad/s takes about 12.6 s.
        body.setAngularVelocity(0.5f);
    }

    /**
     * The parent update runs first, so the poles read y() after it has been updated.
     */
    @Override
    public void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // Keep the poles aligned with the sign
        flippedPole.f(y() + 180);
        flippedPole.c(this);
        rightPole.f(y() + 90);
        rightPole.c(this);
        leftPole.f(y() + 270);
        leftPole.c(this);
    }

    /**
     * Each pole has S() called first, then a() on each in a second pass, after the parent's own
     * a().
     */
    @Override
    public void a() {
        super.a();
        flippedPole.S();
        rightPole.S();
        leftPole.S();
        flippedPole.a();
        rightPole.a();
        leftPole.a();
    }
}
