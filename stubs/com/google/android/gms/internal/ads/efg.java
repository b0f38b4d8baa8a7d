// Play services stand-in: makes the ads client, whose initialisation completes on the main looper and loads nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class efg {
    public efg(eez api, Context context) {
    }

    public Object a(Context context, boolean unused) {
        return new egw() {
            private eia.a listener;

            @Override
            public void a(eia.a listener) {
                this.listener = listener;
            }

            @Override
            public void a(li configuration) {
            }

            // Loads nothing, unlike the ads library: it only posts completion on the main looper
            // to the listener set above, which must be set first.
            @Override
            public void a() {
                new Handler(Looper.getMainLooper()).post(() -> listener.initialised());
            }

            @Override
            public void a(String appId, com.google.android.gms.a.a wrapped) {
            }

            @Override
            public void a(zzaao configuration) {
            }
        };
    }
}
