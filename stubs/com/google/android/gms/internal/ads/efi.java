// Play services stand-in: ads entry points; every flag reads its default.
package com.google.android.gms.internal.ads;

public final class efi {
    public static eez b() {
        return new eez();
    }

    public static efi e() {
        return new efi();
    }

    public <T> T a(s<T> flag) {
        return flag.value;
    }
}
