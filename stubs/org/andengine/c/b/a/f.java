// Engine stand-in: point particle emitter.
package org.andengine.c.b.a;

import java.util.Random;

public class f extends Emitter {
    public f(float x, float y) {
        super(x, y);
    }

    @Override
    public float[] point(Random random) {
        return new float[] {x, y};
    }
}
