// Play services stand-in: snapshots API type; b is the open-snapshot result.
package com.google.android.gms.games.snapshot;

public final class c {
    public interface b extends com.google.android.gms.common.api.k {
        Snapshot c();

        /** The conflicting snapshot (the stand-in has no conflicts). */
        Snapshot d();
    }
}
