// Engine stand-in: move-X modifier (duration, fromX, toX).
package org.andengine.c.a;

public class l extends i {
    public l(float duration, float from, float to) {
        super(duration, from, to, null, null);
    }

    public l(float duration, float from, float to, org.andengine.e.h.a.Ease ease) {
        super(duration, from, to, null, ease);
    }

    @Override
    protected float get(org.andengine.c.a_2 entity) {
        return entity.A_();
    }

    @Override
    protected void set(org.andengine.c.a_2 entity, float value) {
        entity.c(value);
    }
}
