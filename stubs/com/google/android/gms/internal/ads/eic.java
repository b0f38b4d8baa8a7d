// Play services stand-in: reports initialisation to the listener.
package com.google.android.gms.internal.ads;

public final class eic implements Runnable {
    private final eia manager;
    private final com.google.android.gms.ads.d.c listener;

    public eic(eia manager, com.google.android.gms.ads.d.c listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.c());
    }
}
