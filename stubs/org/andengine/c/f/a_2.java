// Engine stand-in: sprite (a texture region at a position: buttons, gauges, icons; draws nothing).
package org.andengine.c.f;

public class a_2 extends org.andengine.c.e.a implements org.andengine.c.d.d {
    public a_2(float x, float y, org.andengine.opengl.c.d.b region, org.andengine.opengl.d.e vbom) {
        super(x, y, region.b(), region.c(), region);
    }
}
