// Engine stand-in: circle particle emitter (centre, radius).
package org.andengine.c.b.a;

import java.util.Random;

public class d extends Emitter {
    private final float radius;

    public d(float x, float y, float radius) {
        super(x, y);
        this.radius = radius;
    }

    @Override
    public float[] point(Random random) {
        double angle = random.nextDouble() * 2 * Math.PI, distance = radius * Math.sqrt(random.nextDouble());
        return new float[] {x + (float) (Math.cos(angle) * distance), y + (float) (Math.sin(angle) * distance)};
    }
}
