/*
 * A RagdollPart at (x, y) whose region is looked up as "GAME_" + color + "_FOREARM", shared with
 * ForearmA.
 */
package com.bellanor.farmracer.physics.bodies;

import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class ForearmB extends RagdollPart {
    public ForearmB(float x, float y, String color) {
        super(
            x, y,
            ResourceManager.getInstance().getRegion("GAME_" + color + "_FOREARM")
        );
    }
}
