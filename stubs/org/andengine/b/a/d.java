// Engine stand-in: intermediate camera type (bounded camera).
package org.andengine.b.a;

public class d extends b {
    public d(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
