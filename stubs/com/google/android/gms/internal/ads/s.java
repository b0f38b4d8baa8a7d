// Play services stand-in: an ads flag with its default value.
package com.google.android.gms.internal.ads;

public final class s<T> {
    final T value;

    s(T value) {
        this.value = value;
    }
}
