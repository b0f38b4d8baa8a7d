// Engine stand-in: sprite group (a batch of sprites sharing one texture, with a capacity; draws nothing).
package org.andengine.c.f.a;

public class c extends b {
    public c(float x, float y, org.andengine.opengl.c.a_2 texture, int capacity, org.andengine.opengl.d.e vbom) {
        super(x, y);
    }

    public c(org.andengine.opengl.c.a_2 texture, int capacity, org.andengine.opengl.d.e vbom) {
        this(0, 0, texture, capacity, vbom);
    }

    /** Adds a sprite. */
    public void b(org.andengine.c.a_2 sprite) {
        a_(sprite);
    }

    /** Removes a sprite. */
    public void d(org.andengine.c.a_2 sprite) {
        if (sprite.getParent() == this) {
            sprite.S();
        }
    }

    /** Sorts the sprites by z-index. */
    public void U() {
        sortChildren();
    }

    /** Draw: nothing is drawn. */
    public void a(org.andengine.opengl.util.c gl, org.andengine.b.a.b camera) {
    }
}
