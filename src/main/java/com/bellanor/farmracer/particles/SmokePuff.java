/*
 * Small smoke puff from the same GAME_SMOKEEFFECT region as SmokeEmitter. It has smaller counts
 * (7, 10, 12), uses GL_ONE where SmokeEmitter uses GL_ONE_MINUS_SRC_ALPHA, and adds two e
 * modifiers. Its update keeps the same timing: n is cleared past 1 s, and past 2 s only c(true)
 * runs before returning.
 */
package com.bellanor.farmracer.particles;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.b.a_2;

import javax.microedition.khronos.opengles.GL11;

public final class SmokePuff extends a_2 {

    /**
     * Public spawn shape, cast back from g(). This class has no setPosition, so this field is its
     * only handle on the spawn point.
     */
    public final org.andengine.c.b.a.f shape;
    private float elapsed;

    public SmokePuff(final float x, final float y){
        super(new org.andengine.c.b.a.f(x, y), 7, 10, 12, ResourceManager.getInstance().getRegion("GAME_SMOKEEFFECT"), GameContext.getInstance().activity.u());
        shape = (org.andengine.c.b.a.f)g();

        a(new org.andengine.c.b.b.g(1f,0f,0f));

        a(new org.andengine.c.b.b.b(0f));

        a(new org.andengine.c.b.b.f(GL11.GL_ONE));

        a(new org.andengine.c.b.b.k(-50, 50, -50, 20));

        a(new org.andengine.c.b.b.i(360));

        a(new org.andengine.c.b.c.f(1f));

        a(new org.andengine.c.b.c.h(0, 0.5f, 1f, 15f));

        a(new org.andengine.c.b.c.e(0, 0.35f, 0, 0.5f));
        a(new org.andengine.c.b.c.e(0.5f, 1f, 0.5f, 1f));

        a(new org.andengine.c.b.c.a(0, 0.25f, 0, 1));
        a(new org.andengine.c.b.c.a(0.75f, 1, 1, 0));

        n = false;

        elapsed = 0;
        c(true);
    }

    @Override
    public final void a(float dt) {
        super.a(dt);
        elapsed += dt;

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

}
