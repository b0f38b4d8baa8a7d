// Play services stand-in: ads settings holder.
package com.google.android.gms.internal.ads;

public final class eie {
    public eie(eia manager) {
    }
}
