// Play services stand-in: ads configuration value.
package com.google.android.gms.internal.ads;

public final class li {
}
