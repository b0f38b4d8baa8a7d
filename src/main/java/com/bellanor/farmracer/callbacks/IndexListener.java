package com.bellanor.farmracer.callbacks;

/** Handles an index */
public interface IndexListener {

    /**
     * The index is passed as is. No bounds are checked here.
     */
    public void onIndex(int index);
}
