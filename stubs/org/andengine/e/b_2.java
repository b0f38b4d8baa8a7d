// Engine stand-in: horizontal alignment constants (left a, centre b, right c).
package org.andengine.e;

public class b_2 {
    public static final int a = 0;
    public static final int b = 1;
    public static final int c = 2;
}
