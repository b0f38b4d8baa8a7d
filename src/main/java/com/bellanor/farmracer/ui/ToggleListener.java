package com.bellanor.farmracer.ui;

/** Notified when a toggle button changes its state */
public interface ToggleListener {

    /**
     * Called after on has flipped, so button.on holds the new state.
     */
    public  boolean onToggle(ToggleButton button);

}
