// Engine stand-in: particle initializer: random rotation from 0 up to the given degrees.
package org.andengine.c.b.b;

public class i extends org.andengine.c.b.ParticleRule {
    private final float degrees;

    public i(float degrees) {
        this.degrees = degrees;
    }

    @Override
    public void spawned(org.andengine.c.b.a_2.Particle particle) {
        particle.sprite.f(particle.random.nextFloat() * degrees);
    }
}
