// Engine stand-in: entity modifier (changes a value of the entity it is registered on over a duration, with an ease and a start/finish listener).
package org.andengine.c.a;

public abstract class i implements org.andengine.e.h.h {
    /** Listener: a(item) when the modifier starts, a(modifier, item) once when it finishes; item = the modified entity. */
    public interface a {
        void a(Object item);

        void a(org.andengine.e.h.h modifier, Object item);
    }

    /** Seconds, start and end values (NaN = the entity's value when the modifier starts). */
    protected float duration, from, to;
    private final a listener;
    private final org.andengine.e.h.a.Ease ease;
    private float elapsed, start, end;
    private boolean started, finished;

    protected i(float duration, float from, float to, a listener, org.andengine.e.h.a.Ease ease) {
        this.duration = duration;
        this.from = from;
        this.to = to;
        this.listener = listener;
        this.ease = ease;
    }

    /** Runs the given seconds of this modifier on the entity; returns the seconds left over once it has finished (0 while it runs). */
    public float step(float seconds, org.andengine.c.a_2 entity) {
        if (finished) {
            return seconds;
        }
        if (!started) {
            started = true;
            start = Float.isNaN(from) ? get(entity) : from;
            end = Float.isNaN(to) ? get(entity) : to;
            if (listener != null) {
                listener.a(entity);
            }
        }
        elapsed += seconds;
        float fraction = duration > 0 ? Math.min(1, elapsed / duration) : 1;
        apply(entity, ease == null ? fraction : ease.apply(fraction));
        if (elapsed < duration) {
            return 0;
        }
        finished = true;
        if (listener != null) {
            listener.a(this, entity);
        }
        return elapsed - duration;
    }

    /** Sets the entity's value for the eased fraction of the change. */
    protected void apply(org.andengine.c.a_2 entity, float fraction) {
        set(entity, start + (end - start) * fraction);
    }

    /** The entity's current value (start for a NaN from / to). */
    protected float get(org.andengine.c.a_2 entity) {
        return 0;
    }

    protected void set(org.andengine.c.a_2 entity, float value) {
    }

    public boolean isFinished() {
        return finished;
    }

    /** Reset: runs again from the start when stepped. */
    public void b() {
        elapsed = 0;
        started = false;
        finished = false;
    }
}
