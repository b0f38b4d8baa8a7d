// Play services stand-in: a call result carrying its status.
package com.google.android.gms.common.api;

public interface k {
    ResultStatus a();
}
