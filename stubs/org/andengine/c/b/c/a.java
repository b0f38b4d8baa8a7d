// Engine stand-in: particle modifier: alpha over an age window (fromTime, toTime, fromAlpha, toAlpha).
package org.andengine.c.b.c;

public class a extends org.andengine.c.b.ParticleRule {
    public a(float fromTime, float toTime, float fromAlpha, float toAlpha) {
        super(fromTime, toTime, fromAlpha, toAlpha);
    }

    @Override
    protected void set(org.andengine.c.b.a_2.Particle particle, float value) {
        particle.sprite.j(value);
    }
}
