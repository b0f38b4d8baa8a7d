// Play services stand-in: snapshot metadata change (only "no change" is used).
package com.google.android.gms.games.snapshot;

public final class b {
    public static final b a = new b();
}
