/*
 * Handles the result of the cloud snapshot open started by onLoadSnapshot. On success, or on
 * status 4004 after choosing between two snapshots, it reads the contents as bytes, restores
 * GameProgress from them as a string, and sets the activity's snapshotLoaded flag. The shared
 * progress dialog is dismissed on every path, including read failures.
 */
package com.bellanor.farmracer;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.l;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.c;
import com.bellanor.farmracer.curves.GameProgress;

import java.io.IOException;

final class SnapshotLoadCallback implements l {
    final FarmRacerActivity activity;

    SnapshotLoadCallback(FarmRacerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k result) {
        byte [] data;
        c.b snapshotLoadResult = (c.b) result;
        // Any status other than success or 4004 leaves snapshotLoaded false, so the next
        // onLoadSnapshot asks again.
        if (snapshotLoadResult.a().c()) {
            try {
                data = snapshotLoadResult.c().c().d();
            } catch (IOException e) {
                // there was a problem reading the data
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }

                return;
            }
            // new String(data) decodes the bytes with the platform default charset.
            GameProgress.getInstance().restore(new String(data));
            activity.snapshotLoaded = true;
        }
        else if (snapshotLoadResult.a().g==4004) {
            Snapshot snapshot = snapshotLoadResult.c();
            Snapshot resolvedSnapshot = snapshotLoadResult.d();

            // Use the snapshot with the larger metadata value.
            Snapshot currentToUse = snapshot.b().j() < resolvedSnapshot.b().j() ? resolvedSnapshot : snapshot;

            try {
                data = currentToUse.c().d();
            } catch (IOException e) {
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                return;
            }


            GameProgress.getInstance().restore(new String(data));
            activity.snapshotLoaded = true;


        }

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
