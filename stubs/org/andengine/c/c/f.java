// Engine stand-in: line from (x1, y1) to (x2, y2) (draws nothing).
package org.andengine.c.c;

public class f extends org.andengine.c.e.a {
    public f(float x1, float y1, float x2, float y2, org.andengine.opengl.d.e vbom) {
        super(x1, y1, x2 - x1, y2 - y1, null);
    }

    /** No effect in the stand-in. */
    public void l() {
    }
}
