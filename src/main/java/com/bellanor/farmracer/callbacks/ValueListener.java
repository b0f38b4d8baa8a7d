package com.bellanor.farmracer.callbacks;

/**
 * Implementations receive each new int value through onValue.
 */
public interface ValueListener {
    /** Provides the callback with a new value */
    public void onValue(int newValue);

}
