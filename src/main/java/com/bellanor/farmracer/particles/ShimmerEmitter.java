package com.bellanor.farmracer.particles;

public final class ShimmerEmitter extends SmallSplat {

    public ShimmerEmitter(final float x, final float y) {
        // The g modifier is added only after super(x, y) finishes its setup.
        super(x, y);
        a(new org.andengine.c.b.b.g(1f, 0.5f, 0.0f));
    }
}
