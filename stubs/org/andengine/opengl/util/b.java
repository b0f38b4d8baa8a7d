// Engine stand-in: matrix stack of the GL state (draws nothing; push b() / pop c() only count).
package org.andengine.opengl.util;

public class b {
    public int depth;

    public void b() {
        depth++;
    }

    public void c() {
        depth--;
    }
}
