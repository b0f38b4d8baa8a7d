/*
 * Callback contract with one method that receives an org.andengine.c.f.a_2 event and returns a
 * boolean.
 */
package com.bellanor.farmracer.ui;

import org.andengine.c.f.a_2;

public interface TouchListener {
    /** Handles touch events */
    public boolean onTouch(a_2 event);

}
