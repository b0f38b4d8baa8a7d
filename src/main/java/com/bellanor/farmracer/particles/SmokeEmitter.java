/*
 * Smoke effect from the GAME_SMOKEEFFECT region at a given point. Its two constructors share every
 * modifier through addModifiers and differ only in the three values passed to it. Each tick adds
 * its delta to elapsed after the superclass update. n is cleared past 1 s, and past 2 s only
 * c(true) runs before returning.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.b.a_2;

import javax.microedition.khronos.opengles.GL11;

public final class SmokeEmitter extends a_2 {

    private final org.andengine.c.b.a.f shape;
    private float elapsed;

    public SmokeEmitter(final float x, final float y) {
        super(new org.andengine.c.b.a.f(x, y), 20, 20, 12, ResourceManager.getInstance().getRegion("GAME_SMOKEEFFECT"), GameContext.getInstance().activity.u());
        shape = (org.andengine.c.b.a.f)g();
        // 153/255, 91/255 and 54/255 come to about 0.600, 0.357 and 0.212.
        addModifiers(153f/255f, 91f/255f, 54f/255f);

        n = false;

        elapsed = 0;
        c(true);
    }

    public SmokeEmitter(final float x, final float y, final byte variant) {
        super(new org.andengine.c.b.a.f(x, y), 20, 20, 12, ResourceManager.getInstance().getRegion("GAME_SMOKEEFFECT"), GameContext.getInstance().activity.u());
        shape = (org.andengine.c.b.a.f)g();
        // This overload passes 0.5 for all three values instead of the fractions used by the first
        // constructor.
        addModifiers(0.5f, 0.5f, 0.5f);

        n = false;

        elapsed = 0;
        c(true);
    }

    /**
     * Called by both constructors right after shape is set, so any modifier added here applies to
     * both variants. The three arguments go only into the first modifier.
     */
    private void addModifiers(final float r, final float g, final float b){
        a(new org.andengine.c.b.b.g(r,g,b));

        a(new org.andengine.c.b.b.b(0f));

        a(new org.andengine.c.b.b.f(GL11.GL_ONE_MINUS_SRC_ALPHA));

        a(new org.andengine.c.b.b.k(-30, 30, -30, 20));

        a(new org.andengine.c.b.b.i(360));

        a(new org.andengine.c.b.c.f(1f));

        a(new org.andengine.c.b.c.h(0, 0.25f, 1f, 8f));

        a(new org.andengine.c.b.c.a(0, 0.25f, 0, 1));
        a(new org.andengine.c.b.c.a(0.75f, 1, 1, 0));
    }

    public void stop() {
        c(false);
        n = true;
    }

    @Override
    public final void a(float dt) {
        super.a(dt);
        elapsed += dt;

        // Example: at 0.25 s per tick, the 1 s limit is passed on tick 5 and the 2 s limit on tick
        // 9.
        if (elapsed > 2f) {
            c(true);
            return;
        }

        //Stop the particle emitter after one second
        if (n && elapsed > 1f) {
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
