// Engine stand-in: timer handler (update handler firing its callback after its interval, repeating if asked).
package org.andengine.b.b.c;

public class b implements org.andengine.b.b.UpdateHandler {
    private final float interval;
    private final boolean repeat;
    private final a callback;
    private float elapsed;
    private boolean fired;

    public b(float seconds, boolean repeat, a callback) {
        this.interval = seconds;
        this.repeat = repeat;
        this.callback = callback;
    }

    public b(float seconds, a callback) {
        this(seconds, false, callback);
    }

    @Override
    public void tick(float secondsElapsed) {
        if (fired && !repeat) {
            return;
        }
        elapsed += secondsElapsed;
        // Repeating, this fires once per tick at most; AndEngine's fires once per elapsed
        // interval.
        if (elapsed >= interval) {
            elapsed = repeat ? elapsed - interval : interval;
            fired = true;
            callback.a(this);
        }
    }
}
