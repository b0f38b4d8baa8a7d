/*
 * A RagdollPart at (x, y) whose region is looked up as "GAME_" + color + "_UPPERARM", shared with
 * UpperArmA.
 */
package com.bellanor.farmracer.physics.bodies;

import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class UpperArmB extends RagdollPart {
    public UpperArmB(float x, float y, String color) {
        super(
            x, y,
            ResourceManager.getInstance().getRegion("GAME_" + color + "_UPPERARM")
        );
    }
}
