// Engine stand-in: ease function a (curve not known from the game: linear).
package org.andengine.e.h.a;

public final class a implements Ease {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    @Override
    public float apply(float fraction) {
        return fraction;
    }
}
