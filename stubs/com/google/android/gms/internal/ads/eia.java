// Play services stand-in: ads settings manager; initialisation completes, nothing is loaded or shown.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class eia {
    private static final eia instance = new eia();

    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public final List<com.google.android.gms.ads.d.c> a_4 = new ArrayList<>();
    public egw c;
    public final com.google.android.gms.ads.p f = new com.google.android.gms.ads.p();
    public eie g;

    public static eia a() {
        return instance;
    }

    public com.google.android.gms.ads.d.b c() {
        return new com.google.android.gms.ads.d.b();
    }

    public String b() {
        return "0";
    }

    public void a(Context context) {
    }

    public final class a {
        public a(byte unused) {
        }

        /** Initialisation completed: the waiting listeners hear the status. */
        public void initialised() {
            synchronized (b) {
                d = false;
                e = true;
                for (com.google.android.gms.ads.d.c listener : a_4) {
                    listener.a(c());
                }
                a_4.clear();
            }
        }
    }
}
