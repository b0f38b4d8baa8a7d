// Play services stand-in: the client; connect() signs in one local player, kept in the app's files dir.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class f {
    private final com.google.android.gms.common.api.f.b callbacks;
    private boolean connected;
    /** Where the local player's achievements, scores and snapshots are kept. */
    public final File store;

    f(Context context, com.google.android.gms.common.api.f.b callbacks) {
        this.callbacks = callbacks;
        store = new File(context.getFilesDir(), "games");
    }

    /** Is connected. */
    public boolean f() {
        return connected;
    }

    /** Connect: the local player is signed in and the callbacks hear it on the main looper. */
    public void d() {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            callbacks.connected();
        });
    }

    /** Disconnect. */
    public void e() {
        connected = false;
    }

    public interface b {
        void connected();
    }

    public interface c {
        void failed(com.google.android.gms.common.ConnectionResult result);
    }

    public static final class a {
        private final Context context;
        private final com.google.android.gms.common.api.f.b callbacks;
        public final Set<String> a_4 = new HashSet<>();
        public final Set<String> b = new HashSet<>();
        public final Map<com.google.android.gms.common.api.a, Object> c_3 = new HashMap<>();

        public a(Context context, com.google.android.gms.common.api.f.b callbacks, com.google.android.gms.common.api.f.c failed) {
            this.context = context;
            this.callbacks = callbacks;
        }

        public com.google.android.gms.common.api.f.a a(String scope) {
            b.add(scope);
            return this;
        }

        public com.google.android.gms.common.api.f a() {
            return new com.google.android.gms.common.api.f(context, callbacks);
        }
    }
}
