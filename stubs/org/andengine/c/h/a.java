// Engine stand-in: screen-capture entity: while attached and visible, an armed capture (j) hands its callback (k) a blank bitmap of the camera's 1280x800 size.
package org.andengine.c.h;

import android.graphics.Bitmap;

public class a extends org.andengine.c.a_2 {
    /** Capture callback. */
    public interface a_2 {
        void a(Bitmap bitmap);

        void a();
    }

    /** Capture armed. */
    protected boolean j;
    /** Capture callback. */
    protected a_2 k;

    public a() {
    }

    @Override
    public void updateFrame(float secondsElapsed) {
        if (j && k != null && E()) {
            j = false;
            k.a(Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888));
        }
        super.updateFrame(secondsElapsed);
    }
}
