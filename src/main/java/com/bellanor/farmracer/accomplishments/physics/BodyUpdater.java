package com.bellanor.farmracer.accomplishments.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.bellanor.farmracer.entities.PhysicsBody;

import org.andengine.d.a.a.b;

/**
 * Connector of a PhysicsBody: first lets the entity put its anchor back (resetTransform), then
 * moves the size-less entity so that a sampleX by sampleY area is centred on the body, and turns
 * it with the body.
 */
public class BodyUpdater extends b {
    private final PhysicsBody entity;
    private final float halfSampleX;
    private final float halfSampleY;

    public BodyUpdater(PhysicsBody entity, float sampleX, float sampleY, Body body) {
        super(body);
        this.entity = entity;
        this.halfSampleX = sampleX / 2;
        this.halfSampleY = sampleY / 2;
    }

    @Override
    public void a_(float secondsElapsed) {
        this.entity.resetTransform();
        Vector2 position = this.e.getPosition();
        this.entity.g_(position.x * this.j - this.halfSampleX, position.y * this.j - this.halfSampleY);
        this.entity.f(org.andengine.e.g.a.a(this.e.getAngle()));
    }
}
