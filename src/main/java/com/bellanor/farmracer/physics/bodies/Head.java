/*
 * A RagdollPart at (x, y) drawn with the region "GAME_" + color + "_HEAD", e.g. GAME_RED_HEAD for
 * "RED".
 */
package com.bellanor.farmracer.physics.bodies;

import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class Head extends RagdollPart {
    public Head(float x, float y, String color) {
        super(
            x, y,
            ResourceManager.getInstance().getRegion("GAME_" + color + "_HEAD")
        );
    }
}
