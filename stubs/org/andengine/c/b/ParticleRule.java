// Engine stand-in: particle initializer or modifier (acts on each new particle, or sets a value over an age window).
package org.andengine.c.b;

public abstract class ParticleRule {
    private final float fromTime, toTime, fromValue, toValue;

    /** A rule without an age window. */
    protected ParticleRule() {
        this(0, -1, 0, 0);
    }

    /** A rule that moves a value from fromValue to toValue while the particle's age goes from fromTime to toTime. */
    protected ParticleRule(float fromTime, float toTime, float fromValue, float toValue) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    /** A new particle. */
    public void spawned(a_2.Particle particle) {
    }

    /** The particle aged from previousAge to its age: inside the window (and on leaving it) the value is set. */
    public void aged(a_2.Particle particle, float previousAge) {
        if (particle.age >= fromTime && previousAge <= toTime) {
            float span = toTime - fromTime;
            float t = span > 0 ? Math.min(1, (particle.age - fromTime) / span) : 1;
            set(particle, fromValue + (toValue - fromValue) * t);
        }
    }

    protected void set(a_2.Particle particle, float value) {
    }
}
