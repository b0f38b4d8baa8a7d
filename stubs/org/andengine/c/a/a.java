// Engine stand-in: alpha modifier (duration, from, to) or (duration, to) from the current alpha.
package org.andengine.c.a;

public class a extends i {
    public a(float duration, float from, float to) {
        super(duration, from, to, null, null);
    }

    public a(float duration, float to, i.a listener) {
        super(duration, Float.NaN, to, listener, null);
    }

    public a(float duration, float to, org.andengine.e.h.a.Ease ease) {
        super(duration, Float.NaN, to, null, ease);
    }

    @Override
    protected float get(org.andengine.c.a_2 entity) {
        return entity.getAlpha();
    }

    @Override
    protected void set(org.andengine.c.a_2 entity, float value) {
        entity.j(value);
    }
}
