// Play services stand-in: ads request configuration (nothing set).
package com.google.android.gms.ads;

public final class p {
    public int a = -1;
    public int b = -1;
}
