/*
 * SmallSplat at the given point, plus one more modifier built from 0.5, 0, 0.
 */
package com.bellanor.farmracer.particles;

public final class DarkParticleEmitter extends SmallSplat {

    public DarkParticleEmitter(final float x, final float y){
        super(x, y);
        a(new org.andengine.c.b.b.g(0.5f,0f,0f));
    }

}
