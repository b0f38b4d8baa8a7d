/*
 * Constructs a PhysicsSprite at the given position, depth, angle and mass, textured with the
 * ResourceManager region "GAME_BARN2".
 */
package com.bellanor.farmracer.obstacles;

import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.PhysicsSprite;

public final class Barn2 extends PhysicsSprite {
  public Barn2(final float x, final float y, final float depth, final float angle, final float mass) {
    super(x, y, depth, angle, mass, ResourceManager.getInstance().getRegion("GAME_BARN2"));
  }
}
