/*
 * Burst effect from the GAME_EXPLOSIVEPARTICLE region, spawned around a point that can be moved.
 * The constructor installs every modifier once. After that, each tick enters the a(float)
 * override, which adds the delta to elapsed, clears n past 0.5 s and shuts down past 5 s. stop()
 * and setPosition() can be called between ticks.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.b.a_2;

public final class ExplosiveParticleEmitter extends a_2 {

    /**
     * The spawn shape passed to super(), cast back from g(), so that setPosition can move it
     * without rebuilding the emitter.
     */
    private final org.andengine.c.b.a.d shape;
    private float elapsed;

    public ExplosiveParticleEmitter(final float x, final float y){
        super(new org.andengine.c.b.a.d(x, y, 10), 30, 30, 50, ResourceManager.getInstance().getRegion("GAME_EXPLOSIVEPARTICLE"), GameContext.getInstance().activity.u());
        shape = (org.andengine.c.b.a.d)g();
        d();

        a(new org.andengine.c.b.b.k(-500, 800, -500, -900));

        a(new org.andengine.c.b.b.i(360));

        a(new org.andengine.c.b.c.f(2f));

        a(new org.andengine.c.b.b.a(900));

        a(new org.andengine.c.b.c.h(0, 0.5f, 0.25f, 1f));
        a(new org.andengine.c.b.c.h(1.5f, 2f, 1f, 0.25f));

        a(new org.andengine.c.b.c.a(1.5f, 2f, 1, 0));

        n = false;

        elapsed = 0;
        c(true);
    }

    /**
     * Sets n. If elapsed is already past 0.5 s, the next tick before the 5 s limit clears it
     * again.
     */
    public void stop() {
        c(false);
        n = true;
    }

    /**
     * Update the particle system. Emission ends after 0.5 seconds and the system is switched off at 5 seconds.
     *
     * @param dt The time since the last update.
     */
    @Override
    public final void a(float dt) {
        super.a(dt);
        elapsed += dt;

        if (elapsed > 5f) {
            b(false);
            c(true);
            return;
        }

        //Stop the particle emitter after 0.5 seconds
        if (n && elapsed > 0.5f) {
            n = false;
        }
    }

    @Override
    public void a() {
        S();
        n = false;
        super.a();
    }

    public void setPosition(float x, float y) {
        shape.a(x, y);
    }
}
