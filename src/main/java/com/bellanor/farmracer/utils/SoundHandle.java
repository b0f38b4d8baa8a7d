/*
 * Looks up a named sound from ResourceManager once, at construction, and forwards per-frame time
 * steps to it.
 */
package com.bellanor.farmracer.utils;

import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.a.c.a_2;

public final class SoundHandle {
    public a_2 sound;
    public final String name;

    public SoundHandle(String sound) {
        name = sound;
        this.sound = ResourceManager.getInstance().getSound(sound);
    }

    /**
     * Tolerates a null sound by skipping the call.
     */
    public final void update(float deltaSeconds) {
        if (sound != null) sound.a(deltaSeconds);
    }
}
