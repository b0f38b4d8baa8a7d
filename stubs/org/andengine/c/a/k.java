// Engine stand-in: move modifier to a point (x, y) from the current position; no duration is given: 1 s.
package org.andengine.c.a;

public class k extends i {
    private final float toX, toY;
    private float fromX, fromY;

    public k(float x, float y, i.a listener) {
        super(1, Float.NaN, 1, listener, null);
        toX = x;
        toY = y;
    }

    /** Called once at the start: remembers the start position. */
    @Override
    protected float get(org.andengine.c.a_2 entity) {
        fromX = entity.A_();
        fromY = entity.f();
        return 0;
    }

    @Override
    protected void apply(org.andengine.c.a_2 entity, float t) {
        entity.g_(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
    }
}
