// Engine stand-in: rectangle (a coloured box; draws nothing).
package org.andengine.c.c;

public class i extends org.andengine.c.e.a implements org.andengine.c.d.d, org.andengine.c.e.b {
    public i(float x, float y, float width, float height, org.andengine.opengl.d.e vbom) {
        super(x, y, width, height, null);
    }
}
