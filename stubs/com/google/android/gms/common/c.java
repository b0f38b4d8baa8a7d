// Play services stand-in: availability singleton (services always present).
package com.google.android.gms.common;

import android.content.Context;

public final class c {
    private static final c instance = new c();

    public static c a() {
        return instance;
    }

    public int a(Context context) {
        return 0;
    }
}
