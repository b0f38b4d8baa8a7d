package com.bellanor.farmracer.callbacks;

/** Listens for reset events */
public interface ResetListener {

    /**
     * Called when a reset happens. It carries no data.
     */
    public void onReset();

}
