/*
 * Gives the stone obstacle a static six-point polygon body matching its sprite. The points are
 * fractions of width and height scaled by size over 72, and the extra user data is set to 0 after
 * the parent setup.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

/**
 * Stone obstacle
 * 
 */
public final class StoneObstacle extends PhysicsEntity {

    /**
     * Constructor
     */
    public StoneObstacle(final float pX, final float pY, final float pW, final float pH) {
        super(pX, pY, pW, pH, ResourceManager.getInstance().getRegion("GAME_STONE0"));
    }

    @Override
    protected void initBody(final float pMass) {
        // e.g. o() = 100 and size = 0.72 give scaleX = 1, so vertex fractions become the offsets
        // themselves.
        final float scaleX = o() * size / 72;
        final float scaleY = p() * size / 72;
        // Six points wind counter-clockwise from the left. The last two share y = 0.45652, forming
        // a flat edge.
        final Vector2[] v = {
                new Vector2(-0.435f * scaleX, -0.04348f * scaleY),
                new Vector2(-0.22f * scaleX, -0.03261f * scaleY),
                new Vector2(-0.1f * scaleX, -0.51087f * scaleY),
                new Vector2(0.165f * scaleX, -0.34783f * scaleY),
                new Vector2(0.48f * scaleX, 0.45652f * scaleY),
                new Vector2(-0.495f * scaleX, 0.45652f * scaleY), };
        // Being static, the stone never moves; contacts only affect whatever hits it.
        body = org.andengine.d.a.a.d.a(physicsWorld, this, v,
                                                             BodyDef.BodyType.StaticBody, fixtureDef);
        super.initBody(pMass);
        PhysicsWorld.setExtraUserData(body, 0);
    }
}
