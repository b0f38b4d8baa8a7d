/*
 * Passes the caller's position, size and density to PhysicsSprite unchanged, adding only the
 * GAME_MINIPLANK1 region from ResourceManager.
 */
package com.bellanor.farmracer.obstacles;

import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.PhysicsSprite;

public final class MiniPlank1Obstacle extends PhysicsSprite {
    public MiniPlank1Obstacle(float x, float y, float w, float h, float density) {
        super(x, y, w, h, density, ResourceManager.getInstance().getRegion("GAME_MINIPLANK1"));
    }
}
