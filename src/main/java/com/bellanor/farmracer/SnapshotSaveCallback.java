/*
 * Writes the given bytes into the snapshot from an open result and passes it to the games API with
 * b.a. Any status other than success or 4004 is logged with its code, and nothing is written.
 */
package com.bellanor.farmracer;

import android.util.Log;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.l;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.b;
import com.google.android.gms.games.snapshot.c;

public final class SnapshotSaveCallback implements l {
    final FarmRacerActivity activity;
    final byte[] bytes;

    public SnapshotSaveCallback(FarmRacerActivity activity, byte[] bytes) {
        this.activity = activity;
        this.bytes = bytes;
    }

    @Override
    public void a(k result) {
        final c.b snapshotLoadResult = (c.b) result;

        if (!snapshotLoadResult.a().c()
                && snapshotLoadResult.a().g != 4004) {
            // error
            Log.d(FarmRacerActivity.TAG, "error saving to cloud: " + snapshotLoadResult.a().g);
            return;
        }
        Snapshot snapshot = snapshotLoadResult.c();

        // In the 4004 case, this writes the snapshot from c(), not the one from d().
        snapshot.c().a(bytes);

        com.google.android.gms.games.a_2.l.a(activity.getApiClient(), snapshot, b.a);
    }
}
