// Engine stand-in: rectangle-like bar (x, y, width, height; draws nothing).
package org.andengine.c.c;

public class c extends org.andengine.c.e.a {
    public c(float x, float y, float width, float height, org.andengine.opengl.d.e vbom) {
        super(x, y, width, height, null);
    }
}
