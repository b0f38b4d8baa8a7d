// Engine stand-in: rectangle particle emitter (centre, width, height).
package org.andengine.c.b.a;

import java.util.Random;

public class g extends Emitter {
    private final float width, height;

    public g(float x, float y, float width, float height) {
        super(x, y);
        this.width = width;
        this.height = height;
    }

    @Override
    public float[] point(Random random) {
        return new float[] {x + (random.nextFloat() - 0.5f) * width, y + (random.nextFloat() - 0.5f) * height};
    }
}
