// Engine stand-in: texture-region factory for a bitmap source placed at 0,0 of a texture.
package org.andengine.opengl.c.d;

public class d {
    public static c a(org.andengine.opengl.c.a.a.a_2 texture, org.andengine.opengl.c.a.a.a.c source) {
        texture.sources.add(source);
        return new c(texture, 0, 0, source.getWidth(), source.getHeight());
    }
}
