/*
 * Passes the caller's position, size and density to PhysicsSprite unchanged, adding only the
 * GAME_MINIPLANK3 region from ResourceManager.
 */
package com.bellanor.farmracer.obstacles;

import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.PhysicsSprite;

public final class MiniPlank3Obstacle extends PhysicsSprite {
    public MiniPlank3Obstacle(float x, float y, float w, float h, float density) {
        super(x, y, w, h, density, ResourceManager.getInstance().getRegion("GAME_MINIPLANK3"));
    }
}
