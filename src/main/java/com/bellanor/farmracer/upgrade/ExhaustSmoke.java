package com.bellanor.farmracer.upgrade;

import android.opengl.GLES10;

import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.RaceState;

import org.andengine.c.a_2;
import org.andengine.c.f.b_2;

/**
 * A translucent line with a smoke sprite at its start, shown on the upgrade screen.
 *
 */
public final class ExhaustSmoke extends a_2 {

    private final org.andengine.c.c.f smokeTrail;
    public b_2 smokeSprite;
    public final float smokeScale;

    public ExhaustSmoke() {
        super(390.0f, 20.0f);
        int stageNum = RaceState.getInstance().stageIndex;
        // Requires stageIndex to be inside stageLengths. Dividing by the 500-unit trail length
        // gives, for example, a reward of 250 a scale of 0.5.
        smokeScale = GameConfig.stageLengths[stageNum] / 500f;
        smokeTrail = new org.andengine.c.c.f(0f, 0f, 500f, 0f,
                GameContext.getInstance().activity.u());
        smokeTrail.j(0.7f);
        smokeTrail.l();
        smokeTrail.a(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
        this.a_(smokeTrail);

        smokeSprite = new b_2(-10f, -10f,
                ResourceManager.getInstance().getRegion("UPGRADE_SMOKE"), GameContext.getInstance().activity.u());
        smokeSprite.b_(2.0f);
        smokeSprite.j(0.9f);
        smokeSprite.a(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
        this.a_(smokeSprite);
    }

    @Override
    public final void a() {
        // Both children go through S() then a() before the parent's own a() runs.
        smokeTrail.S();
        smokeTrail.a();
        smokeSprite.S();
        smokeSprite.a();
        super.a();
    }

}
