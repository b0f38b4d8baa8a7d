// Engine stand-in: move-Y modifier (duration, fromY, toY); the no-argument form changes nothing.
package org.andengine.c.a;

public class m extends i {
    public m() {
        super(0, Float.NaN, Float.NaN, null, null);
    }

    public m(float duration, float from, float to, org.andengine.e.h.a.Ease ease) {
        super(duration, from, to, null, ease);
    }

    public m(float duration, float from, float to, i.a listener, org.andengine.e.h.a.Ease ease) {
        super(duration, from, to, listener, ease);
    }

    @Override
    protected float get(org.andengine.c.a_2 entity) {
        return entity.f();
    }

    @Override
    protected void set(org.andengine.c.a_2 entity, float value) {
        entity.d(value);
    }
}
