package com.bellanor.farmracer.callbacks;

/** Handles a progress update */
public interface ProgressListener {

    /**
     * Receives progress as an int. No range is checked here.
     */
    public void onProgress(int percent);
}
