// Engine stand-in: particle modifier: scale over an age window (fromTime, toTime, fromScale, toScale).
package org.andengine.c.b.c;

public class h extends org.andengine.c.b.ParticleRule {
    public h(float fromTime, float toTime, float fromScale, float toScale) {
        super(fromTime, toTime, fromScale, toScale);
    }

    @Override
    protected void set(org.andengine.c.b.a_2.Particle particle, float value) {
        particle.sprite.b_(value);
    }
}
