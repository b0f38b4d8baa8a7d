// Engine stand-in: particle initializer: constant downward acceleration (gravity).
package org.andengine.c.b.b;

public class a extends org.andengine.c.b.ParticleRule {
    private final float gravity;

    public a(float gravity) {
        this.gravity = gravity;
    }

    @Override
    public void spawned(org.andengine.c.b.a_2.Particle particle) {
        particle.ay = gravity;
    }
}
