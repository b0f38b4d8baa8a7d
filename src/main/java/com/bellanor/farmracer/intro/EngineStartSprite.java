/*
 * Builds a b_2 at 1140, 660 from the GAME_ENGINESTART region, hands a the standard source-alpha,
 * one-minus-source-alpha blend pair, then calls j(0.5F).
 */
package com.bellanor.farmracer.intro;

import android.opengl.GLES20;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.f.b_2;

public class EngineStartSprite extends b_2 {
    public EngineStartSprite() {
        super(1140.0F, 660.0F, ResourceManager.getInstance().getRegion("GAME_ENGINESTART"), GameContext.getInstance().activity.u());
        a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        j(0.5F);
    }
}
