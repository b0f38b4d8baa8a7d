// Play services stand-in: ads flags.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ah {
    public static final s<Boolean> cR = new s<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
