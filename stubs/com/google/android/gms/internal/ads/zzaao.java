// Play services stand-in: ads request configuration parcel.
package com.google.android.gms.internal.ads;

public final class zzaao {
    public zzaao(com.google.android.gms.ads.p configuration) {
    }
}
