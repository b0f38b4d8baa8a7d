// Engine stand-in: physics factory (fixture defs; box, circle, polygon and edge bodies in the game's physics world; 72 px per metre).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

public class d {
    public static final float PIXELS_PER_METRE = 72f;

    public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short category, short mask,
            short group) {
        FixtureDef def = new FixtureDef();
        def.density = density;
        def.restitution = elasticity;
        def.friction = friction;
        def.isSensor = sensor;
        def.filter.categoryBits = category;
        def.filter.maskBits = mask;
        def.filter.groupIndex = group;
        return def;
    }

    /** Box body covering the shape. */
    public static Body a(PhysicsWorld world, org.andengine.c.e.b shape, BodyDef.BodyType type, FixtureDef fixture) {
        return a(world, shape.A_() + shape.o() / 2, shape.f() + shape.p() / 2, shape.o(), shape.p(), shape.y(), type, fixture);
    }

    /** Circle body inside the shape (radius = half its width). */
    public static Body b(PhysicsWorld world, org.andengine.c.e.b shape, BodyDef.BodyType type, FixtureDef fixture) {
        CircleShape circle = new CircleShape();
        circle.setRadius(shape.o() / 2 / PIXELS_PER_METRE);
        return body(world, shape.A_() + shape.o() / 2, shape.f() + shape.p() / 2, shape.y(), type, fixture, circle);
    }

    /** Polygon body at the shape's centre; vertices in metres, relative to the body. */
    public static Body a(PhysicsWorld world, org.andengine.c.e.b shape, Vector2[] vertices, BodyDef.BodyType type,
            FixtureDef fixture) {
        PolygonShape polygon = new PolygonShape();
        polygon.set(vertices);
        return body(world, shape.A_() + shape.o() / 2, shape.f() + shape.p() / 2, shape.y(), type, fixture, polygon);
    }

    public static Body b(PhysicsWorld world, org.andengine.c.e.b shape, Vector2[] vertices, BodyDef.BodyType type,
            FixtureDef fixture) {
        return a(world, shape, vertices, type, fixture);
    }

    /** Box body from its centre and size in pixels. */
    public static Body a(PhysicsWorld world, float centerX, float centerY, float width, float height, BodyDef.BodyType type,
            FixtureDef fixture) {
        return a(world, centerX, centerY, width, height, 0f, type, fixture);
    }

    /** Box body from its centre, size in pixels and rotation in degrees. */
    public static Body a(PhysicsWorld world, float centerX, float centerY, float width, float height, float rotation,
            BodyDef.BodyType type, FixtureDef fixture) {
        PolygonShape box = new PolygonShape();
        box.setAsBox(width / 2 / PIXELS_PER_METRE, height / 2 / PIXELS_PER_METRE);
        return body(world, centerX, centerY, rotation, type, fixture, box);
    }

    /** Circle body from its centre and radius in pixels. */
    public static Body a(PhysicsWorld world, float centerX, float centerY, float radius, BodyDef.BodyType type,
            FixtureDef fixture) {
        CircleShape circle = new CircleShape();
        circle.setRadius(radius / PIXELS_PER_METRE);
        return body(world, centerX, centerY, 0f, type, fixture, circle);
    }

    /** Static edge body from (x1, y1) to (x2, y2) in pixels, positioned at the edge's middle. */
    public static Body a(PhysicsWorld world, float x1, float y1, float x2, float y2, FixtureDef fixture) {
        float mx = (x1 + x2) / 2, my = (y1 + y2) / 2;
        EdgeShape edge = new EdgeShape();
        edge.set((x1 - mx) / PIXELS_PER_METRE, (y1 - my) / PIXELS_PER_METRE, (x2 - mx) / PIXELS_PER_METRE,
                (y2 - my) / PIXELS_PER_METRE);
        return body(world, mx, my, 0f, BodyDef.BodyType.StaticBody, fixture, edge);
    }

    private static Body body(PhysicsWorld world, float centerX, float centerY, float rotation, BodyDef.BodyType type,
            FixtureDef fixture, Shape shape) {
        BodyDef def = new BodyDef();
        def.type = type;
        def.position.set(centerX / PIXELS_PER_METRE, centerY / PIXELS_PER_METRE);
        def.angle = (float) Math.toRadians(rotation);
        Body body = world.a(def);
        fixture.shape = shape;
        body.createFixture(fixture);
        shape.dispose();
        return body;
    }
}
