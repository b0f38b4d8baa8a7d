// Engine stand-in: bitmap source of an atlas (gives a Bitmap of its size).
package org.andengine.opengl.c.a.a.a;

public interface c {
    int getWidth();

    int getHeight();

    android.graphics.Bitmap createBitmap();
}
