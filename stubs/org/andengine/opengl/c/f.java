// Engine stand-in: texture options (filtering presets; nothing is drawn, so all behave alike).
package org.andengine.opengl.c;

public class f {
    public static final f b = new f();
    public static final f c = new f();
    public static final f f = new f();
}
