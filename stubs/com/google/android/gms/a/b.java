// Play services stand-in: object wrapper.
package com.google.android.gms.a;

public final class b {
    public static com.google.android.gms.a.a a(Object object) {
        return new com.google.android.gms.a.a() {
        };
    }
}
