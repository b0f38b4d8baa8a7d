// Engine stand-in: particle initializer: alpha.
package org.andengine.c.b.b;

public class b extends org.andengine.c.b.ParticleRule {
    private final float alpha;

    public b(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void spawned(org.andengine.c.b.a_2.Particle particle) {
        particle.sprite.j(alpha);
    }
}
