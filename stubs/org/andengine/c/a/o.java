// Engine stand-in: rotation modifier (duration, from, to degrees).
package org.andengine.c.a;

public class o extends i {
    public o(float duration, float from, float to) {
        super(duration, from, to, null, null);
    }

    /** New duration and values; runs again from the start. */
    public void a(float duration, float from, float to) {
        this.duration = duration;
        this.from = from;
        this.to = to;
        b();
    }

    @Override
    protected float get(org.andengine.c.a_2 entity) {
        return entity.y();
    }

    @Override
    protected void set(org.andengine.c.a_2 entity, float value) {
        entity.f(value);
    }
}
