// Engine stand-in: debug log.
package org.andengine.e.e;

public class a {
    public static void a(String message, Throwable error) {
        android.util.Log.e("Engine", message, error);
    }
}
