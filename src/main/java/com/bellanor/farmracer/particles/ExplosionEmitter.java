/*
 * Explosion sprite from the GAME_EXPLOSION region, placed at the origin and given the GL
 * source-alpha and one-minus-source-alpha constants once in its constructor. finishListener is a
 * prebuilt callback that other code can attach.
 */
package com.bellanor.farmracer.particles;

import android.opengl.GLES20;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.f.b_2;

public final class ExplosionEmitter extends b_2 {

    public org.andengine.c.a.i.a finishListener;

    public ExplosionEmitter() {
        super(0, 0, ResourceManager.getInstance().getRegion("GAME_EXPLOSION"), GameContext.getInstance().activity.u());
        a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        finishListener = new org.andengine.c.a.i.a() {
            @Override
            public final void a(org.andengine.e.h.h entity, Object obj) {
                ExplosionEmitter.this.b(false);
                ExplosionEmitter.this.c(true);
            }

            // Left empty, so only the two-argument method makes the explosion call b(false) and
            // c(true).
            @Override
            public final void a(Object obj) {

            }
        };
    }
}
