// Play services stand-in: a failed connection's error code (the stand-in never fails).
package com.google.android.gms.common;

public final class ConnectionResult {
    public final int b_3;

    public ConnectionResult(int code) {
        b_3 = code;
    }
}
