/*
 * A RagdollPart at (x, y) whose region is looked up as "GAME_" + color + "_THIGH", shared with
 * ThighA.
 */
package com.bellanor.farmracer.physics.bodies;

import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class ThighB extends RagdollPart {
    public ThighB(float x, float y, String color) {
        super(
            x, y,
            ResourceManager.getInstance().getRegion("GAME_" + color + "_THIGH")
        );
    }
}
