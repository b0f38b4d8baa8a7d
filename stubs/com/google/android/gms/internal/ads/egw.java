// Play services stand-in: ads client interface.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface egw {
    void a(eia.a listener) throws RemoteException;

    void a(li configuration) throws RemoteException;

    /** Initialise. */
    void a() throws RemoteException;

    void a(String appId, com.google.android.gms.a.a wrapped) throws RemoteException;

    void a(zzaao configuration) throws RemoteException;
}
