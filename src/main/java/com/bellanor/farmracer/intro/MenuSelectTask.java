/*
 * Runnable that, each time it runs, gives the held EngineStartSprite a new j wrapping a q of four
 * steps: a(0.3, 1.0, 0.5), c(0.5), a(0.3, 0.5, 1.0), c(0.5).
 */
package com.bellanor.farmracer.intro;

import org.andengine.c.a.c;
import org.andengine.c.a.j;
import org.andengine.c.a.q;

public final class MenuSelectTask implements Runnable {
    final EngineStartSprite sprite;

    public MenuSelectTask(EngineStartSprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public final void run() {
        sprite.a(new j(new q(new org.andengine.c.a.a(0.3F, 1.0F, 0.5F), new c(0.5F), new org.andengine.c.a.a(0.3F, 0.5F, 1.0F), new c(0.5F))));
    }
}
