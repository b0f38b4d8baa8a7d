/*
 * Holds a jump's two actors, its current height y, a repositioning flag and the world its move is
 * posted to. JumpRecycleTask reads y to work out the vertical shift, then writes the new height
 * and clears repositioning.
 */
package com.bellanor.farmracer.screenshot;

import com.badlogic.gdx.physics.box2d.BodyDef;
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
  /**
   * Cleared by JumpRecycleTask once the move has run; nothing in this class sets it.
   */
  public boolean repositioning;
  public final Random random = new Random();
  public final PhysicsWorld scheduler;
  float y;

  public Jump(float x, float y) {
    this.y = y;
    ramp = new Part(x, y, "GAME_PLANK");
    // The base is built after the ramp because its y depends on ramp.p().
    base = new Part(x, y + ramp.p(), "GAME_STUMP");
    scheduler = ramp.world;
  }

  /** A PhysicsActor whose static box body is made from its sprite before the actor attaches it. */
  private static final class Part extends PhysicsActor {
    Part(float x, float y, String region) {
      super(x, y, ResourceManager.getInstance().getRegion(region));
    }

    @Override
    protected void attachBody(float angle) {
      // A static body is not moved by the physics step, so only setTransform in JumpRecycleTask
      // moves it.
      body = org.andengine.d.a.a.d.a(world, this, BodyDef.BodyType.StaticBody, fixtureDef);
      super.attachBody(angle);
    }
  }
}
