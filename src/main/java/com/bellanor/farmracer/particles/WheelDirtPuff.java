/*
 * Dirt puff from the GAME_WHEELDIRT region around a movable point, which counts time only after
 * start(). stop() sets n, while start() clears n and turns on fading. From then on each tick adds
 * its delta in milliseconds, and once that passes 1500 the closing calls run.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.b.a_2;

public final class WheelDirtPuff extends a_2 {

    private final org.andengine.c.b.a.d shape;
    private float elapsed;
    /**
     * False until start() is called. While it is false, elapsed does not advance, so the puff
     * never reaches its 1500 ms limit.
     */
    private boolean fading;

    public WheelDirtPuff(final float x, final float y) {
        super(new org.andengine.c.b.a.d(x , y, 25f), 20, 20, 35, ResourceManager.getInstance().getRegion("GAME_WHEELDIRT"), GameContext.getInstance().activity.u());
        shape = (org.andengine.c.b.a.d)g();
        d();

        a(new org.andengine.c.b.b.b(1f));

        a(new org.andengine.c.b.b.k(0, 0, -50, -20));

        a(new org.andengine.c.b.b.i(360));

        a(new org.andengine.c.b.c.f(1f));

        a(new org.andengine.c.b.b.i(359));

        a(new org.andengine.c.b.b.a(20f));

        a(new org.andengine.c.b.c.h(0, 0.75f, 0.25f, 0.5f));
        a(new org.andengine.c.b.c.h(0.75f, 1, 0.5f, 0.1f));

        a(new org.andengine.c.b.c.a(0.75f, 1, 1, 0));

        n = false;

        elapsed = 0;
        fading = false;
        c(true);
    }

    public void stop() {
        c(false);
        n = true;
    }

    public void start() {
        n = false;
        fading = true;
    }

    @Override
    public final void a(float dt) {
        super.a(dt);

        if(fading){
            elapsed += dt * 1000f;

            // No return follows, so every tick after the limit repeats both calls. With 0.25 s
            // ticks, elapsed is exactly 1500 after six ticks, and the calls start on the seventh.
            if (elapsed > 1500f) {
                b(false);
                c(true);
            }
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
