// Engine stand-in: particle emitter (where particles appear), moved with a(x, y).
package org.andengine.c.b.a;

import java.util.Random;

public abstract class Emitter {
    float x, y;

    Emitter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Moves the emitter's centre. */
    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** A spawn point. */
    public abstract float[] point(Random random);
}
