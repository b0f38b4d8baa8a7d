// Engine stand-in: texture (nothing is uploaded; load g(), reload f(), unload h() go through the texture manager).
package org.andengine.opengl.c;

public abstract class a_2 {
    protected final TextureManager manager;
    public boolean loaded;

    protected a_2(TextureManager manager) {
        this.manager = manager;
    }

    /** Rebuilds the texture's pixels from its sources (decorators draw again). */
    public void f() {
        build();
    }

    public void g() {
        manager.a(this);
    }

    public void h() {
        manager.b(this);
    }

    /** Called by the texture manager on load and by f(): produce the pixels (nothing by default). */
    protected void build() {
    }
}
