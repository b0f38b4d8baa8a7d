// Play services stand-in: ads initialisation status.
package com.google.android.gms.ads.d;

public final class b {
    @Override
    public String toString() {
        return "initialised";
    }
}
