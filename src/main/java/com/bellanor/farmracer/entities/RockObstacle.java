/*
 * Gives the rock obstacle a static eight-point polygon body fitted to its sprite, with vertices
 * scaled from fractions of width and height. Unlike the second rock, only the extra user data is
 * set to 0 after the parent setup.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

/**
 * Rock obstacle
 * 
 */
public final class RockObstacle extends PhysicsEntity {

    /**
     * Constructor
     */
    public RockObstacle(final float pX, final float pY, final float pW, final float pH) {
        super(pX, pY, pW, pH, ResourceManager.getInstance().getRegion("GAME_ROCK"));
    }

    @Override
    protected void initBody(final float pMass) {
        // With o() = 72 and size 1.5, scaleX is 72 × 1.5 / 72 = 1.5, so the vertex at 0.46364
        // lands at about 0.695.
        final float scaleX = o() * size / 72;
        final float scaleY = p() * size / 72;
        // Points wind counter-clockwise from the lower left. Each coordinate stays near ±0.5 of
        // the scaled dimension, so the shape stays within the sprite's bounds.
        final Vector2[] v = {
                new Vector2(-0.23636f * scaleX, -0.4507f * scaleY),
                new Vector2(-0.07273f * scaleX, -0.46479f * scaleY),
                new Vector2(0.08182f * scaleX, -0.30282f * scaleY),
                new Vector2(0.39091f * scaleX, -0.14789f * scaleY),
                new Vector2(0.46364f * scaleX, 0.20423f * scaleY),
                new Vector2(0.25909f * scaleX, 0.42958f * scaleY),
                new Vector2(-0.26818f * scaleX, 0.4507f * scaleY),
                new Vector2(-0.48182f * scaleX, 0.1338f * scaleY), };
        // The polygon is passed directly, so the collision outline follows this list rather than
        // the sprite rectangle.
        body = org.andengine.d.a.a.d.a(physicsWorld, this, v,
                                                             BodyDef.BodyType.StaticBody, fixtureDef);
        super.initBody(pMass);
        PhysicsWorld.setExtraUserData(body, 0);
    }
}
