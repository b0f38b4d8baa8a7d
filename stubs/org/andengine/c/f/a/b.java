// Engine stand-in: sprite batch (an entity whose children are the batched sprites; draws nothing).
package org.andengine.c.f.a;

public class b extends org.andengine.c.a_2 {
    protected b(float x, float y) {
        super(x, y);
    }
}
