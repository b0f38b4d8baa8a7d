// Play services stand-in: drive scope and API descriptor (no drive calls are made).
package com.google.android.gms.drive;

public final class a {
    public static final String c = "drive.appdata";
    public static final com.google.android.gms.common.api.a d = new com.google.android.gms.common.api.a();
}
