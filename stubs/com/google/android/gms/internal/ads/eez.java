// Play services stand-in: ads client API handle.
package com.google.android.gms.internal.ads;

public final class eez {
}
