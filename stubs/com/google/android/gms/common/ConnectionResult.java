// Play services stand-in: a failed connection's error code (the stand-in never fails).
package com.google.android.gms.common;

public final class ConnectionResult {
    public int b_3;
}
