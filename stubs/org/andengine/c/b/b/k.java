// Engine stand-in: particle initializer: random velocity in (minVX..maxVX, minVY..maxVY).
package org.andengine.c.b.b;

public class k<T> extends org.andengine.c.b.ParticleRule {
    private float minVX, maxVX;
    private final float minVY, maxVY;

    public k(float minVX, float maxVX, float minVY, float maxVY) {
        this.minVX = minVX;
        this.maxVX = maxVX;
        this.minVY = minVY;
        this.maxVY = maxVY;
    }

    /** New x velocity range. */
    public void a(float minVX, float maxVX) {
        this.minVX = minVX;
        this.maxVX = maxVX;
    }

    @Override
    public void spawned(org.andengine.c.b.a_2.Particle particle) {
        particle.vx = minVX + particle.random.nextFloat() * (maxVX - minVX);
        particle.vy = minVY + particle.random.nextFloat() * (maxVY - minVY);
    }
}
