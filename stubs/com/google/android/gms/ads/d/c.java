// Play services stand-in: ads initialisation-complete listener (the game implements it).
package com.google.android.gms.ads.d;

public interface c {
    void a(b status);
}
