// Play services stand-in: main-looper handler for ads callbacks.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class vo {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
