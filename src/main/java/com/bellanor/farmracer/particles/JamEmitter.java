/*
 * Jam splash from the GAME_JAMPARTICLE region around a given point, with 50 for each of its three
 * count arguments. Unlike the five-second emitters, this update stops at 2 s and makes only the
 * c(true) call, not b(false), before returning.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.b.a_2;

public final class JamEmitter extends a_2 {

    /**
     * Exposed so callers can move the spawn point. It is the object handed to super(), recovered
     * through g().
     */
    public final org.andengine.c.b.a.d shape;
    private float elapsed;

    public JamEmitter(final float x, final float y){
        super(new org.andengine.c.b.a.d(x, y, 10), 50, 50, 50, ResourceManager.getInstance().getRegion("GAME_JAMPARTICLE"), GameContext.getInstance().activity.u());
        shape = (org.andengine.c.b.a.d)g();
        d();

        a(new org.andengine.c.b.b.k(-100, 800, -300, -700));

        a(new org.andengine.c.b.b.i(360));

        a(new org.andengine.c.b.c.f(2f));

        a(new org.andengine.c.b.b.a(900));

        a(new org.andengine.c.b.c.h(0, 0.5f, 0.25f, 0.75f));
        a(new org.andengine.c.b.c.h(1.5f, 2f, 0.75f, 0.25f));

        a(new org.andengine.c.b.c.a(1.5f, 2f, 1, 0));

        n = false;

        elapsed = 0;
        c(true);
    }

    /**
     * Update the particle system. Emission ends after 0.5 seconds and updates stop at 2 seconds.
     *
     * @param dt The time since the last update.
     */
    @Override
    public final void a(float dt) {
        super.a(dt);
        elapsed += dt;

        // Example: with 0.25 s ticks, elapsed reaches 2.0 on tick 8 and first exceeds it on tick
        // 9.
        if (elapsed > 2f) {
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
}
