/*
 * Gives the second rock obstacle a static eight-sided polygon body traced around its sprite. Each
 * vertex is a fraction of the scaled width and height measured from the centre, so the outline
 * grows with size. After the parent setup, both user-data slots are set to 0.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

/**
 * Another rock obstacle
 * 
 */
public final class Rock2Obstacle extends PhysicsEntity {

    /**
     * Constructor
     */
    public Rock2Obstacle(final float pX, final float pY, final float pW, final float pH) {
        super(pX, pY, pW, pH, ResourceManager.getInstance().getRegion("GAME_ROCK2"));
    }

    @Override
    protected void initBody(final float pMass) {
        // Both scales divide by 72; e.g. if o() returns 144 and size is 1, scaleX is 2, so the
        // first vertex x becomes -0.33594 × 2 = -0.67188.
        final float scaleX = o() * size / 72;
        final float scaleY = p() * size / 72;
        // Fractions stay within about ±0.5, keeping the outline inside the sprite box. The points
        // run counter-clockwise in y-up coordinates from lower left; eight is the most a default
        // Box2D polygon accepts.
        final Vector2[] v = {
                new Vector2(-0.33594f * scaleX, -0.32692f * scaleY),
                new Vector2(-0.13672f * scaleX, -0.49359f * scaleY),
                new Vector2(0.14453f * scaleX, -0.48718f * scaleY),
                new Vector2(0.33594f * scaleX, -0.33974f * scaleY),
                new Vector2(0.46094f * scaleX, 0.23718f * scaleY),
                new Vector2(0.22656f * scaleX, 0.41667f * scaleY),
                new Vector2(-0.34375f * scaleX, 0.33333f * scaleY),
                new Vector2(-0.47656f * scaleX, 0.14744f * scaleY), };
        // The vertex overload of d.a takes the outline in place of a box, and StaticBody keeps the
        // rock fixed in the world.
        body = org.andengine.d.a.a.d.a(physicsWorld, this, v,
                                                             BodyDef.BodyType.StaticBody, fixtureDef);
        super.initBody(pMass);
        body.setUserData(0);
        PhysicsWorld.setExtraUserData(body, 0);
    }
}
