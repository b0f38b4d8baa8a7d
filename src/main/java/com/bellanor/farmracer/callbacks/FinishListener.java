package com.bellanor.farmracer.callbacks;

/** Notified when an action has finished */
public interface FinishListener {

    /**
     * Called once the action has finished. It carries no result.
     */
    public void onFinish();
}
