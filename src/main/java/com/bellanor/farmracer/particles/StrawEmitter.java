/*
 * Straw burst from the GAME_STRAW region around a point given at construction, using the same
 * counts (300, 500, 1000) as DandelionSeedEmitter. Each tick adds its delta to elapsed after the
 * superclass update. n is cleared only past 2 s, and past 5 s the two closing calls run and the
 * update returns early.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.b.a_2;

public final class StrawEmitter extends a_2 {

    /**
     * Public spawn shape recovered from g(), and the only way to move the straw burst once it is
     * built.
     */
    public final org.andengine.c.b.a.d shape;
    private float elapsed;

    public StrawEmitter(final float x, final float y){
        super(new org.andengine.c.b.a.d(x, y, 10), 300, 500, 1000, ResourceManager.getInstance().getRegion("GAME_STRAW"), GameContext.getInstance().activity.u());
        shape = (org.andengine.c.b.a.d)g();
        d();

        a(new org.andengine.c.b.b.b(1));

        a(new org.andengine.c.b.b.k(200, 500, -300, 0));

        a(new org.andengine.c.b.b.i(360));

        a(new org.andengine.c.b.c.f(1f));

        a(new org.andengine.c.b.b.i(359));

        a(new org.andengine.c.b.c.h(0, 0.75f, 0.25f, 0.5f));
        a(new org.andengine.c.b.c.h(0.75f, 1f, 0.5f, 1f));

        a(new org.andengine.c.b.c.a(0.75f, 1, 1, 0));

        n = false;

        elapsed = 0;
        c(true);
    }

    @Override
    public final void a(float dt) {
        super.a(dt);
        elapsed += dt;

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
