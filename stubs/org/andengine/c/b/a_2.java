// Engine stand-in: particle system (spawns sprite particles from its emitter at its rate up to its maximum while n is set; its rules initialise and age them).
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.Random;

public class a_2 extends org.andengine.c.a_2 {
    /** One particle: its sprite (a child of the system) and its motion. */
    public static final class Particle {
        public final org.andengine.c.f.b_2 sprite;
        public final Random random;
        /** Age and lifetime in seconds (life < 0: lives until the system goes). */
        public float age, life = -1;
        /** Velocity and acceleration in pixels per second (squared). */
        public float vx, vy, ax, ay;

        Particle(org.andengine.c.f.b_2 sprite, Random random) {
            this.sprite = sprite;
            this.random = random;
        }
    }

    /** The emitter (also returned by g()). */
    public final org.andengine.c.b.a.Emitter a;
    /** Spawning on. */
    public boolean n = true;

    private final float minRate, maxRate;
    private final int maxParticles;
    private final org.andengine.opengl.c.d.b region;
    private final org.andengine.opengl.d.e vbom;
    private final ArrayList<ParticleRule> rules = new ArrayList<>();
    private final ArrayList<Particle> particles = new ArrayList<>();
    /**
     * Seeded with 1, so every run spawns the same sequence of points, rates and random rule values
     * in this stub, unlike AndEngine's particle system, which draws from a shared random seeded by
     * the clock.
     */
    private final Random random = new Random(1);
    private float pending;

    public a_2(org.andengine.c.b.a.Emitter emitter, float minRate, float maxRate, int maxParticles,
            org.andengine.opengl.c.d.b region, org.andengine.opengl.d.e vbom) {
        this.a = emitter;
        this.minRate = minRate;
        this.maxRate = maxRate;
        this.maxParticles = maxParticles;
        this.region = region;
        this.vbom = vbom;
    }

    public org.andengine.c.b.a.Emitter g() {
        return a;
    }

    /** Adds a particle initializer or modifier. */
    public void a(ParticleRule rule) {
        rules.add(rule);
    }

    /** Ages, moves and expires the particles, then spawns new ones while n is set. */
    @Override
    public void a(float seconds) {
        for (Particle particle : new ArrayList<>(particles)) {
            float previousAge = particle.age;
            particle.age += seconds;
            if (particle.life >= 0 && particle.age >= particle.life) {
                particle.sprite.S();
                particles.remove(particle);
                continue;
            }
            particle.vx += particle.ax * seconds;
            particle.vy += particle.ay * seconds;
            particle.sprite.g_(particle.sprite.A_() + particle.vx * seconds, particle.sprite.f() + particle.vy * seconds);
            for (ParticleRule rule : rules) {
                rule.aged(particle, previousAge);
            }
        }
        if (!n) {
            pending = 0;
            return;
        }
        pending += seconds * (minRate + random.nextFloat() * (maxRate - minRate));
        for (; pending >= 1 && particles.size() < maxParticles; pending--) {
            spawn();
        }
        pending = Math.min(pending, 1);
    }

    /** Removes every live particle (the system starts over). */
    public void reset() {
        for (Particle particle : particles) {
            particle.sprite.S();
        }
        particles.clear();
        pending = 0;
    }

    private void spawn() {
        float[] point = a.point(random);
        org.andengine.c.f.b_2 sprite = new org.andengine.c.f.b_2(0, 0, region, vbom);
        sprite.g_(point[0] - sprite.o() / 2, point[1] - sprite.p() / 2);
        Particle particle = new Particle(sprite, random);
        a_(sprite);
        particles.add(particle);
        for (ParticleRule rule : rules) {
            rule.spawned(particle);
        }
        for (ParticleRule rule : rules) {
            rule.aged(particle, 0);
        }
    }
}
