// Engine stand-in: GL pixel conversion (RGBA ints as read by glReadPixels to ARGB ints).
package org.andengine.opengl.util;

import java.nio.ByteOrder;

public class a {
    public static int[] a(int[] rgbaPixels, ByteOrder order) {
        int[] argb = new int[rgbaPixels.length];
        for (int n = 0; n < rgbaPixels.length; n++) {
            int p = rgbaPixels[n];
            if (order == ByteOrder.LITTLE_ENDIAN) {
                // bytes R,G,B,A read as 0xAABBGGRR
                argb[n] = (p & 0xFF00FF00) | ((p & 0xFF) << 16) | ((p >> 16) & 0xFF);
            } else {
                // 0xRRGGBBAA
                argb[n] = (p >>> 8) | (p << 24);
            }
        }
        return argb;
    }
}
