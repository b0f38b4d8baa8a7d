// Engine stand-in: ease function b (curve not known from the game: linear).
package org.andengine.e.h.a;

public final class b implements Ease {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    @Override
    public float apply(float fraction) {
        return fraction;
    }
}
