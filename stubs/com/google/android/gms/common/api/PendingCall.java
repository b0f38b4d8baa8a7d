// Play services stand-in: a result handed to its callback on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingCall {
    private final k result;

    public PendingCall(k result) {
        this.result = result;
    }

    public void a(l callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(result));
    }
}
