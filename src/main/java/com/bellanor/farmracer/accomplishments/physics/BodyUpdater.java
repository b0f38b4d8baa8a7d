/*
 * When added to PhysicsWorld with a(b), its a_ runs on every tick after the world step, so the
 * entity follows the body each frame.
 */
package com.bellanor.farmracer.accomplishments.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.bellanor.farmracer.entities.PhysicsBody;

import org.andengine.d.a.a.b;

/**
 * Connector of a PhysicsBody: first lets the entity put its anchor back (resetTransform), then
 * moves the size-less entity so that a width by height area is centred on the body, and turns
 * it with the body.
 */
public class BodyUpdater extends b {
    private final PhysicsBody entity;
    private final float halfWidth;
    private final float halfHeight;

    public BodyUpdater(PhysicsBody entity, float width, float height, Body body) {
        super(body);
        this.entity = entity;
        this.halfWidth = width / 2;
        this.halfHeight = height / 2;
    }

    @Override
    public void a_(float secondsElapsed) {
        this.entity.resetTransform();
        Vector2 position = this.e.getPosition();
        // Example: width 100 and height 40 give halves 50 and 20, so a body whose position times
        // this.j is (500, 300) places the entity at (450, 280).
        this.entity.g_(position.x * this.j - this.halfWidth, position.y * this.j - this.halfHeight);
        this.entity.f(org.andengine.e.g.a.a(this.e.getAngle()));
    }
}
