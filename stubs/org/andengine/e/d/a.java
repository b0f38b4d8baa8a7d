// Engine stand-in: colour (r, g, b, a in 0..1) with the black a and white b_3 constants.
package org.andengine.e.d;

public class a {
    public static final a a = new a(0f, 0f, 0f, 1f);
    public static final a b_3 = new a(1f, 1f, 1f, 1f);

    public final float red, green, blue, alpha;

    public a(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
