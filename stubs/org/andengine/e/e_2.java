// Engine stand-in: stream helper (close quietly).
package org.andengine.e;

public class e_2 {
    public static void a(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
