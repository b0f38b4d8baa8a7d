// Play services stand-in: status of a call (code g, 0 = success).
package com.google.android.gms.common.api;

public final class ResultStatus {
    public final int g;

    public ResultStatus(int code) {
        g = code;
    }

    public boolean c() {
        return g == 0;
    }
}
