// Engine stand-in: sprite for world objects and particles (a UI sprite that can also cull itself and copy positions; draws nothing).
package org.andengine.c.f;

public class b_2 extends a_2 {
    public b_2(float x, float y, org.andengine.opengl.c.d.b region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
    }

    /** The byte selects a draw type; no effect in the stand-in. */
    public b_2(float x, float y, org.andengine.opengl.c.d.b region, org.andengine.opengl.d.e vbom, byte drawType) {
        this(x, y, region, vbom);
    }

    /** Culling test: true when the sprite lies outside the camera. */
    public boolean a(org.andengine.b.a.b camera) {
        return A_() + o() < camera.c() || A_() > camera.d() || f() + p() < camera.e() || f() > camera.f();
    }

    /** Takes the other entity's position. */
    public void c(org.andengine.c.a_2 other) {
        g_(other.A_(), other.f());
    }

    /** No effect in the stand-in. */
    public void x() {
    }
}
