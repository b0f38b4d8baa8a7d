// Play services stand-in: availability checks (services always present).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class g {
    public static int a(Context context) {
        return 0;
    }

    public static boolean a(int status) {
        return false;
    }

    public static Dialog a(int status, Activity activity) {
        return new Dialog(activity);
    }
}
