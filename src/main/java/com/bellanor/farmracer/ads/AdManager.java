// Ads stand-in (the first commit calls AdManager but holds no such class): it shows and earns nothing.
package com.bellanor.farmracer.ads;

import android.os.Handler;
import android.os.Looper;

import com.bellanor.farmracer.FarmRacerActivity;
import com.bellanor.farmracer.callbacks.FinishListener;

/** Ads: initialisation reports its end to the listener; every other call does nothing. */
public final class AdManager {

    private static AdManager instance;

    public FarmRacerActivity activity;
    /**
     * execute reads listener only when the posted task runs, so it must be set by then or the call
     * throws a NullPointerException.
     */
    public FinishListener listener;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Starts ads (nothing to start) and tells the listener on the main looper that it is done. */
    public final class AdInitTask {
        /**
         * AdInitTask is an inner class, so each task belongs to an AdManager and reads that
         * instance's listener.
         */
        public void execute() {
            // onFinish always runs later on the main thread, never inside execute, even when
            // execute itself is called from the main thread.
            new Handler(Looper.getMainLooper()).post(() -> listener.onFinish());
        }
    }

    public void pause() {
    }

    public void placeAdLayout(boolean visible) {
    }

    public void refreshAdLayout() {
    }

    public void checkAds() {
    }

    public void destroyBanner() {
    }
}
