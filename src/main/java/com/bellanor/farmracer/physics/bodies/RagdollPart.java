package com.bellanor.farmracer.physics.bodies;

import com.bellanor.farmracer.accomplishments.GameContext;

import org.andengine.c.f.b_2;

/**
 * This is the shared base: each part passes its position and region here.
 */
public class RagdollPart extends b_2 {
    public RagdollPart(float x, float y, org.andengine.opengl.c.d.b region) {
        // Every part receives the same activity.u() value from GameContext.
        super(x, y, region, GameContext.getInstance().activity.u());
    }
}
