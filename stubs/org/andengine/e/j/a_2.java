// Engine stand-in: texture pack (one texture a, its region library b; a() loads the texture).
package org.andengine.e.j;

public class a_2 {
    public final org.andengine.opengl.c.a_2 a;
    public final e b;

    a_2(org.andengine.opengl.c.a_2 texture, e library) {
        this.a = texture;
        this.b = library;
    }

    public void a() {
        a.g();
    }
}
