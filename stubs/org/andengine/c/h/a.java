// Engine stand-in: screen-capture entity: while attached and visible, an armed capture (j) runs the draw hook a_ (where the game's captures read the blank GL pixels, frame them and call back k).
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
            a_(null, null);
        }
        super.updateFrame(secondsElapsed);
    }
}
