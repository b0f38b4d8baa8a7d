// Play services stand-in: games entry point; keeps the local player's achievements, scores and snapshots in files.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.PendingCall;
import com.google.android.gms.common.api.ResultStatus;
import com.google.android.gms.common.api.f;
import com.google.android.gms.games.snapshot.Snapshot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Files under the client's store (context.getFilesDir()/games):
 * achievements.properties (ID.unlocked=true, ID.steps=N), scores.properties (ID=best score),
 * snapshots/NAME (the committed bytes).
 */
public final class a_2 {
    /** Games API options. */
    public static final class a {
    }

    /** Games scope. */
    public static final String b = "games";
    /** Games API. */
    public static final com.google.android.gms.common.api.a e = new com.google.android.gms.common.api.a();

    /** Achievements. */
    public static final class h {
        /** The achievements screen; its extras are what the player has been given. */
        public static Intent a(f client) {
            Intent intent = new Intent("games.ACHIEVEMENTS");
            Properties kept = read(client, "achievements.properties");
            for (String key : kept.stringPropertyNames()) {
                intent.putExtra(key, kept.getProperty(key));
            }
            return intent;
        }

        /** Unlock (nothing is kept while no player is signed in). */
        public static void a(f client, String id) {
            if (!client.f()) {
                return;
            }
            Properties kept = read(client, "achievements.properties");
            // Unlocks are written to a local properties file in the client's store, unlike Play
            // Games, which records them for the signed-in player on its servers.
            kept.setProperty(id + ".unlocked", "true");
            write(client, "achievements.properties", kept);
        }

        /** Increment by steps (nothing is kept while no player is signed in). */
        public static void a(f client, String id, int steps) {
            if (!client.f()) {
                return;
            }
            Properties kept = read(client, "achievements.properties");
            kept.setProperty(id + ".steps", String.valueOf(Integer.parseInt(kept.getProperty(id + ".steps", "0")) + steps));
            write(client, "achievements.properties", kept);
        }
    }

    /** Leaderboards. */
    public static final class j {
        /** The leaderboard screen; extras: the id and the best score kept for it. */
        public static Intent a(f client, String id) {
            Intent intent = new Intent("games.LEADERBOARD").putExtra("leaderboard", id);
            String best = read(client, "scores.properties").getProperty(id);
            if (best != null) {
                intent.putExtra("score", Long.parseLong(best));
            }
            return intent;
        }

        /** Submit a score; the best one per leaderboard is kept. */
        public static void a(f client, String id, long score) {
            Properties kept = read(client, "scores.properties");
            if (score > Long.parseLong(kept.getProperty(id, String.valueOf(Long.MIN_VALUE)))) {
                kept.setProperty(id, String.valueOf(score));
                write(client, "scores.properties", kept);
            }
        }
    }

    /** Snapshots. */
    public static final class l {
        /** Open by name; a missing one is created only when asked (else status 1). */
        public static PendingCall a(f client, String name, boolean create) {
            File file = new File(new File(client.store, "snapshots"), name);
            Snapshot snapshot = new Snapshot(file);
            ResultStatus status = new ResultStatus(file.exists() || create ? 0 : 1);
            return new PendingCall(new com.google.android.gms.games.snapshot.c.b() {
                @Override
                public ResultStatus a() {
                    return status;
                }

                @Override
                public Snapshot c() {
                    return snapshot;
                }

                @Override
                public Snapshot d() {
                    return null;
                }
            });
        }

        /** Commit: the bytes written to the snapshot are kept in its file. */
        public static void a(f client, Snapshot snapshot, com.google.android.gms.games.snapshot.b change) {
            // Only the snapshot's local file receives the bytes, and the change argument is
            // ignored, unlike Play Games, which uploads the committed contents and applies the
            // metadata change.
            snapshot.commit();
        }
    }

    private static Properties read(f client, String name) {
        Properties kept = new Properties();
        File file = new File(client.store, name);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                kept.load(in);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        return kept;
    }

    private static void write(f client, String name, Properties kept) {
        client.store.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(client.store, name))) {
            kept.store(out, null);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
