package com.bellanor.farmracer.callbacks;

import android.graphics.Bitmap;

/** Receives a bitmap */
public interface BitmapReceiver {
    /** Returns true if the bitmap receiver is ready to handle a bitmap, false otherwise */
    public boolean isReady();

    /**
     * Callers are expected to check isReady() before passing a bitmap.
     */
    public void onBitmap(Bitmap bmp);

}
