// Engine stand-in: math utilities (radians to degrees, rotating a point about a centre).
package org.andengine.e.g;

public class a {
    public static float a(float radians) {
        return (float) Math.toDegrees(radians);
    }

    public static void b(float[] xy, float degrees, float centerX, float centerY) {
        double r = Math.toRadians(degrees);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        float dx = xy[0] - centerX, dy = xy[1] - centerY;
        xy[0] = centerX + dx * cos - dy * sin;
        xy[1] = centerY + dx * sin + dy * cos;
    }
}
