// Engine stand-in: physics connector (moves a shape to its Box2D body each time the physics world runs it).
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class b {
    public final org.andengine.c.e.b d;
    public final Body e;
    public boolean h = true;
    public boolean i = true;
    public final float j = org.andengine.d.a.a.d.PIXELS_PER_METRE;
    protected final float halfWidth, halfHeight;

    public b(org.andengine.c.e.b shape, Body body) {
        this.d = shape;
        this.e = body;
        this.halfWidth = shape.o() / 2;
        this.halfHeight = shape.p() / 2;
    }

    /** For connectors that move something other than a shape (they override a_). */
    protected b(Body body) {
        this.d = null;
        this.e = body;
        this.halfWidth = 0;
        this.halfHeight = 0;
    }

    public b(org.andengine.c.e.b shape, Body body, byte unused) {
        this(shape, body);
    }

    /** Update: the shape's top-left follows the body centre, its rotation follows the body angle. */
    public void a_(float secondsElapsed) {
        if (h) {
            Vector2 position = e.getPosition();
            d.g_(position.x * j - halfWidth, position.y * j - halfHeight);
        }
        if (i) {
            d.f(org.andengine.e.g.a.a(e.getAngle()));
        }
    }
}
