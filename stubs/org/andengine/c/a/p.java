// Engine stand-in: scale modifier (duration, from, to); the forms without values change nothing.
package org.andengine.c.a;

public class p extends i {
    public p() {
        super(0, Float.NaN, Float.NaN, null, null);
    }

    public p(org.andengine.e.h.a.Ease ease) {
        super(0, Float.NaN, Float.NaN, null, ease);
    }

    public p(float duration, float from, float to) {
        super(duration, from, to, null, null);
    }

    public p(float duration, float from, float to, org.andengine.e.h.a.Ease ease) {
        super(duration, from, to, null, ease);
    }

    public p(float duration, float from, float to, i.a listener) {
        super(duration, from, to, listener, null);
    }

    @Override
    protected float get(org.andengine.c.a_2 entity) {
        return entity.J();
    }

    @Override
    protected void set(org.andengine.c.a_2 entity, float value) {
        entity.b_(value);
    }
}
