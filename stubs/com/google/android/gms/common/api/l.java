// Play services stand-in: result callback the game implements.
package com.google.android.gms.common.api;

public interface l {
    void a(k result);
}
