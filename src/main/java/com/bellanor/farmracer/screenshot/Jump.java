package com.bellanor.farmracer.screenshot;

import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import java.util.Random;

/**
 * One obstacle of the hidden minigame (GameScene3): a ramp plank with its base below it, each a
 * PhysicsActor on a static body in the scene's physics world. GameScene3 recycles a jump that the
 * camera has passed with JumpRecycleTask, posted on the scheduler (the physics world, so the bodies move
 * outside its step). The code names no region for jumps; plank and stump are used.
 */
public final class Jump {
  public final PhysicsActor ramp;
  public final PhysicsActor base;
  public boolean repositioning;
  public final Random random = new Random();
  public final PhysicsWorld scheduler;
  float y;

  public Jump(float x, float y) {
    this.y = y;
    ramp = new PhysicsActor(x, y, ResourceManager.getInstance().getRegion("GAME_PLANK"));
    base = new PhysicsActor(x, y + ramp.p(), ResourceManager.getInstance().getRegion("GAME_STUMP"));
    scheduler = ramp.world;
  }
}
