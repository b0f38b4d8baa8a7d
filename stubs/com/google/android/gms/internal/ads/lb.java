// Play services stand-in: ads start-up step that does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class lb {
    private static final lb instance = new lb();

    public static lb a() {
        return instance;
    }

    public void a(Context context, String appId) {
    }
}
