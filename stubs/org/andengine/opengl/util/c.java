// Engine stand-in: GL state handed to draw hooks (draws nothing).
package org.andengine.opengl.util;

public class c {
    public final b v = new b();

    public void a(float dx, float dy) {
    }
}
