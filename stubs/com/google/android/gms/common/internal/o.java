// Play services stand-in: not-null check.
package com.google.android.gms.common.internal;

import java.util.Objects;

public final class o {
    public static <T> T a(T ref, Object message) {
        return Objects.requireNonNull(ref, String.valueOf(message));
    }
}
