/*
 * A RagdollPart at (x, y) whose region is looked up as "GAME_" + color + "_THIGH", shared with
 * ThighB.
 */
package com.bellanor.farmracer.physics.bodies;

import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class ThighA extends RagdollPart {
    public ThighA(float x, float y, String color) {
        super(
            x, y,
            ResourceManager.getInstance().getRegion("GAME_" + color + "_THIGH")
        );
    }
}
