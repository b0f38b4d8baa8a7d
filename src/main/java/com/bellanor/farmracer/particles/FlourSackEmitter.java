/*
 * Flour-sack burst from the GAME_FLOURSACKPIECE region around a point given at construction. Each
 * tick adds its delta to elapsed after the superclass update. n is cleared once elapsed passes 0.5
 * s. Past 5 s the two closing calls run and the rest of the update is skipped.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.b.a_2;

public final class FlourSackEmitter extends a_2 {

    /**
     * Public, so other code can move the spawn point directly. It is the shape handed to super(),
     * recovered through g().
     */
    public final org.andengine.c.b.a.d shape;
    private float elapsed;

    public FlourSackEmitter(final float x, final float y){
        super(new org.andengine.c.b.a.d(x, y, 10), 30, 30, 50, ResourceManager.getInstance().getRegion("GAME_FLOURSACKPIECE"), GameContext.getInstance().activity.u());
        shape = (org.andengine.c.b.a.d)g();
        d();

        a(new org.andengine.c.b.b.k(-300, 500, -300, -600));

        a(new org.andengine.c.b.b.i(360));

        a(new org.andengine.c.b.c.f(2f));

        a(new org.andengine.c.b.b.a(600));

        a(new org.andengine.c.b.c.h(0, 0.5f, 0.5f, 2f));
        a(new org.andengine.c.b.c.h(1.5f, 2f, 1f, 0.25f));

        a(new org.andengine.c.b.c.a(1.5f, 2f, 1, 0));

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
