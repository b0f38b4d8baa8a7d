// Play services stand-in: ads logging.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class vy {
    public static void a(String message) {
        Log.i("Ads", message);
    }

    public static void a(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
