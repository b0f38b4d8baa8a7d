/*
 * Constructs a PhysicsSprite at the given position, depth, angle and mass m, textured with one
 * fixed ResourceManager region.
 */
package com.bellanor.farmracer.obstacles;

import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.PhysicsSprite;

public final class Logo extends PhysicsSprite {
  public Logo(final float x, final float y, final float depth, final float angle, final float m) {
    super(x, y, depth, angle, m, ResourceManager.getInstance().getRegion("GAME_BELLANOR"));
  }
}
