/*
 * Builds a dynamic basket body from one four-point polygon and two side triangles, all scaled from
 * the entity's width, height and size, then hands on to the parent's initBody. When hit, it stores
 * the vehicle's horizontal velocity in fallSpeed and gives physicsWorld.a a Runnable. That
 * Runnable queries a 10 by 10 box around the basket. It pushes only this basket's own body, with a
 * force that grows with fallSpeed and shrinks with squared distance from a fixed local point.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.vehicles.Vehicle;

public final class Basket extends PhysicsEntity {

    public Basket(final float x, final float y, final float width, final float height) {
        super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_BASKET"));
    }

    @Override
    protected final void initBody(final float delta) {
        // Both factors divide by 72, so with width 72 and size 1 the factor is 1 and each vertex
        // multiplier below is used as is.
        final float modifiedWidth = (getWidth() * size) / 72f;
        final float modifiedHeight = (getHeight() * size) / 72f;

        // The main polygon covers the band from 0.22273 to 0.44545 of modifiedHeight, with a top
        // edge narrower than its bottom edge.
        final Vector2 vertices[] = { new Vector2(-0.43333f * modifiedWidth, 0.22273f * modifiedHeight), new Vector2(0.42222f * modifiedWidth, 0.22273f * modifiedHeight),
                                     new Vector2(0.31667f * modifiedWidth, 0.44545f * modifiedHeight), new Vector2(-0.3f * modifiedWidth, 0.44545f * modifiedHeight) };

        // Density is set before the body is built so the main polygon uses it; the two triangles
        // below get density 1 from createFixture instead.
        fixtureDef.density = 0.6f;
        body = org.andengine.d.a.a.d.a(physicsWorld, this, vertices, BodyDef.BodyType.DynamicBody, this.fixtureDef);

        PolygonShape shape = new PolygonShape();
        // Left side triangle; its third point is exactly the main polygon's first vertex, so the
        // two shapes share that corner.
        shape.set(new Vector2[] { new Vector2(-0.47222f * modifiedWidth, -0.08636f * modifiedHeight), new Vector2(-0.42778f * modifiedWidth, -0.05f * modifiedHeight),
                                  new Vector2(-0.43333f * modifiedWidth, 0.22273f * modifiedHeight) });
        body.createFixture(shape, 1f);
        // Box2D copies the shape into the fixture, so it can be disposed here and a fresh
        // PolygonShape made for the right side.
        shape.dispose();

        shape = new PolygonShape();
        // Right side triangle, rising to x 0.42222, the main polygon's right edge.
        shape.set(new Vector2[] { new Vector2(0.40556f * modifiedWidth, -0.04545f * modifiedHeight), new Vector2(0.45556f * modifiedWidth, -0.1f * modifiedHeight),
                                  new Vector2(0.42222f * modifiedWidth, 0.22727f * modifiedHeight) });
        body.createFixture(shape, 1f);
        shape.dispose();

        super.initBody(delta);
    }

    @Override
    public final void onHit() {
        // The speed is read now, at hit time; the Runnable below uses this stored value whenever
        // it runs.
        fallSpeed = Vehicle.getInstance().getVelocity().x;
        physicsWorld.a(new Runnable() {
            @Override
            public final void run() {
                // done is checked when the Runnable runs, not when onHit is called.
                if (done) {
                    return;
                }

                // The query box reaches 5 units each way from the body's world center, so it is 10
                // units on a side.
                final float minX = body.getWorldCenter().x - 5f;
                final float minY = body.getWorldCenter().y - 5f;

                final float maxX = body.getWorldCenter().x + 5f;
                final float maxY = body.getWorldCenter().y + 5f;

                physicsWorld.a(new QueryCallback() {

                    @Override
                    public final boolean reportFixture(final Fixture fixture) {
                        // p is the basket's local point (-1, 1) in world coordinates, recomputed
                        // for every reported fixture.
                        final Vector2 p = body.getWorldPoint(new Vector2(-1, 1));

                        // This local variable shadows the body field for the rest of the callback.
                        Body body = fixture.getBody();
                        // Returning true skips this fixture but keeps the query going.
                        if (!body.isActive() || !body.getType().equals(BodyDef.BodyType.DynamicBody) || body.getUserData() == null) {
                            return true;
                        }

                        // Of all the matching bodies, only the basket's own body receives a force.
                        if (body.getUserData() == Basket.this) {
                            // Apply force on body

                            Vector2 pos = body.getWorldCenter();
                            Vector2 dir = new Vector2(0, 0);
                            // sub, pos and newDir are one vector object; len2 is read before nor
                            // normalizes it in place.
                            Vector2 sub = pos.sub(p);
                            float dist = sub.len2();
                            Vector2 newDir = sub.nor();
                            // Clamping the squared distance caps the force: with fallSpeed 5 and
                            // the body 0.2 from p, dist 0.04 becomes 0.1, giving magnitude 50
                            // instead of 125.
                            if (dist < 0.1f) {
                                dist = 0.1f;
                            }

                            // dir starts at zero, so the force is the unit direction from p toward
                            // the center times fallSpeed / dist; a negative fallSpeed reverses it.
                            body.applyForceToCenter(dir.add(newDir.scl(fallSpeed / dist)), true);
                        }
                        return true;
                    }

                }, minX, minY, maxX, maxY);
            }
        });
    }

}
