/*
 * Menu smoke effect from the MENU_SMOKE region at the fixed point 965, 385. Unlike the game
 * emitters it keeps no elapsed time, so nothing in this class ends it on a timer. Its state
 * changes here only through stop() or a().
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.b.a_2;

/** Smoke emitter shown on the menu */
public final class MenuSmokeEmitter extends a_2 {

    private final org.andengine.c.b.a.f shape;

    public MenuSmokeEmitter(){
        super(new org.andengine.c.b.a.f(965, 385), 40, 60, 60, ResourceManager.getInstance().getRegion("MENU_SMOKE"), GameContext.getInstance().activity.u());

        shape = (org.andengine.c.b.a.f)g();

        a(new org.andengine.c.b.b.g(0.4f, 0.4f, 0.4f));

        a(new org.andengine.c.b.b.b(1f));

        a(new org.andengine.c.b.b.k(-5, 5, -75, -5));

        a(new org.andengine.c.b.b.i(360));

        a(new org.andengine.c.b.c.f(3f));

        a(new org.andengine.c.b.b.i(359));

        a(new org.andengine.c.b.b.j());

        a(new org.andengine.c.b.c.a(2f, 3f, 1, 0));

        n = false;
    }

    @Override
    public void a() {
        S();
        n = false;
        super.a();
    }

    /**
     * Sets n, then calls c(false). This class has no matching call that undoes it.
     */
    public void stop() {
        n = true;
        c(false);
    }
}
