// Play services stand-in: a wrapped object.
package com.google.android.gms.a;

public interface a {
}
