// Engine stand-in: loop modifier (repeats its modifier a number of times, or forever without a count).
package org.andengine.c.a;

public class j extends i {
    private final i modifier;
    private final int count;
    private int done;

    public j(i modifier) {
        this(modifier, -1);
    }

    public j(i modifier, int count) {
        super(0, 0, 0, null, null);
        this.modifier = modifier;
        this.count = count;
    }

    @Override
    public float step(float seconds, org.andengine.c.a_2 entity) {
        if (isFinished()) {
            return seconds;
        }
        // Each pass of the loop must use up time, so a modifier without duration repeats once per frame.
        for (float previous = Float.MAX_VALUE; seconds < previous; ) {
            previous = seconds;
            seconds = modifier.step(seconds, entity);
            if (!modifier.isFinished()) {
                return 0;
            }
            if (count >= 0 && ++done >= count) {
                return super.step(seconds, entity);
            }
            modifier.b();
        }
        return 0;
    }

    @Override
    public void b() {
        super.b();
        done = 0;
        modifier.b();
    }
}
