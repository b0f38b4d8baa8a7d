// Engine stand-in: device support check (every device is supported).
package org.andengine;

public class a_2 {
    public static boolean a() {
        return true;
    }
}
