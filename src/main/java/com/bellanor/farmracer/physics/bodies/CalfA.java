/*
 * A RagdollPart at (x, y) drawn with ResourceManager's region "GAME_" + color + "_CALF", the same
 * key CalfB uses.
 */
package com.bellanor.farmracer.physics.bodies;

import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class CalfA extends RagdollPart {
    public CalfA(float x, float y, String color) {
        super(
            x, y,
            ResourceManager.getInstance().getRegion("GAME_" + color + "_CALF")
        );
    }
}
