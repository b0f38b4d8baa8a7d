// Engine stand-in: particle expiry (lifetime in seconds).
package org.andengine.c.b.c;

public class f extends org.andengine.c.b.ParticleRule {
    private final float lifetime;

    public f(float lifetime) {
        this.lifetime = lifetime;
    }

    @Override
    public void spawned(org.andengine.c.b.a_2.Particle particle) {
        particle.life = lifetime;
    }
}
