// Engine stand-in: particle initializer: colour.
package org.andengine.c.b.b;

public class g extends org.andengine.c.b.ParticleRule {
    private final float red, green, blue;

    public g(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void spawned(org.andengine.c.b.a_2.Particle particle) {
        particle.sprite.b(red, green, blue);
    }
}
