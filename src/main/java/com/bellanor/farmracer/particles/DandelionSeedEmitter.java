/*
 * Dandelion-seed effect from the GAME_DANDELIONSEED region, set up once in the constructor and
 * then driven by per-tick calls to the a(float) override. That override forwards each delta to the
 * superclass before adding it to elapsed, then checks the total against the 2 and 5 second limits.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.b.a_2;

public final class DandelionSeedEmitter extends a_2 {
    public float elapsed;

    public DandelionSeedEmitter(){
        super(new org.andengine.c.b.a.g(640, 400, 1280, 800), 300, 500, 1000, ResourceManager.getInstance().getRegion("GAME_DANDELIONSEED"), GameContext.getInstance().activity.u());
        d();

        a(new org.andengine.c.b.b.b(1));

        a(new org.andengine.c.b.b.i(360));

        a(new org.andengine.c.b.c.f(1.5f));

        a(new org.andengine.c.b.b.i(359));

        a(new org.andengine.c.b.b.k(40, 100, 10, 50));

        a(new org.andengine.c.b.c.h(0, 0.25f, 0.25f, 1.5f));
        a(new org.andengine.c.b.c.h(1.05f, 1.5f, 1.5f, 0.25f));

        a(new org.andengine.c.b.c.a(0, 0.25f, 0, 1));
        a(new org.andengine.c.b.c.a(1.05f, 1.5f, 1, 0));

        n = false;

        elapsed = 0;
        c(true);
    }

    /**
     * Counts the elapsed time and switches the system off once 5 seconds have passed.
     *
     * @param dt The delta time of a game tick.
     */
    @Override
    public final void a(float dt) {
        super.a(dt);
        elapsed += dt;

        // The comparison is strictly greater. At a steady 0.25 s delta, elapsed is exactly 5.0
        // after 20 ticks, so the closing calls first run on tick 21, and the early return skips
        // the n check on every later tick.
        if (elapsed > 5f) {
            b(false);
            c(true);
            return;
        }

        //Stop the particle emitter after 2 seconds
        if (n && elapsed > 2f) {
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
