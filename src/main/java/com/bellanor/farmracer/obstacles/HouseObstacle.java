/*
 * Passes the caller's position, size and density to PhysicsSprite unchanged, adding only the
 * GAME_HOUSE region from ResourceManager.
 */
package com.bellanor.farmracer.obstacles;

import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.PhysicsSprite;

public final class HouseObstacle extends PhysicsSprite {
    public HouseObstacle(float x, float y, float w, float h, float density) {
        super(x, y, w, h, density, ResourceManager.getInstance().getRegion("GAME_HOUSE"));
    }
}
