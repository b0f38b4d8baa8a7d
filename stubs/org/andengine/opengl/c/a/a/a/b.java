// Engine stand-in: empty bitmap source (a transparent Bitmap of the asked size).
package org.andengine.opengl.c.a.a.a;

import android.graphics.Bitmap;

public class b implements c {
    private final int width, height;

    public b(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Bitmap createBitmap() {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
