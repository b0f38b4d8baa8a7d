// Engine stand-in: ease function c (curve not known from the game: linear).
package org.andengine.e.h.a;

public final class c implements Ease {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    @Override
    public float apply(float fraction) {
        return fraction;
    }
}
