/*
 * Subclass of a_2 that passes vbo straight to super and overrides a(Canvas) so it draws nothing.
 */
package com.bellanor.farmracer.utils;

import android.graphics.Canvas;

import org.andengine.opengl.c.a.a.a.a.a_2;

public class BlankSprite extends a_2 {
    public BlankSprite(org.andengine.opengl.c.a.a.a.c vbo) {
        super(vbo);
    }

    @Override
    public void a(Canvas canvas) throws Exception {
        //NOOP
    }
}
