/*
 * Dirt spray from the GAME_WHEELDIRT region around a movable point, with 100, 100 and 50 as its
 * count arguments. The constructor installs all modifiers. Each tick, the a(float) override adds
 * the delta to elapsed and clears n once past 0.5 s. Past 5 s it runs both closing calls and
 * returns.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.b.a_2;

public final class WheelDirtSpray extends a_2 {

    /**
     * Cast back from g() so setPosition moves the same object the superclass was built with.
     */
    private final org.andengine.c.b.a.d shape;
    private float elapsed;

    public WheelDirtSpray(final float x, final float y) {
        super(new org.andengine.c.b.a.d(x, y, 15), 100, 100, 50, ResourceManager.getInstance().getRegion("GAME_WHEELDIRT"), GameContext.getInstance().activity.u());
        shape = (org.andengine.c.b.a.d)g();
        d();

        a(new org.andengine.c.b.b.k(-400, 700, -400, -800));

        a(new org.andengine.c.b.b.i(360));

        a(new org.andengine.c.b.c.f(2f));

        a(new org.andengine.c.b.b.a(800));

        a(new org.andengine.c.b.c.h(0, 0.5f, 0.25f, 0.75f));
        a(new org.andengine.c.b.c.h(1.5f, 2, 0.75f, 0.25f));

        a(new org.andengine.c.b.c.a(1.5f, 2, 1, 0));

        n = false;

        elapsed = 0;
        c(true);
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

        // Example: at 0.25 s per tick, the 0.5 s limit is passed on tick 3 and the 5 s limit on
        // tick 21.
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
