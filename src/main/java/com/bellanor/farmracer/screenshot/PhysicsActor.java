/*
 * Base for actors in a GameScene3. The constructor reads that scene's physicsWorld, builds a
 * fixture definition and at once calls attachBody. attachBody makes a static body, links it to the
 * sprite through a connector registered with the world, and stores the actor as the body's user
 * data. flip is passed as -1, so solid stays false. reset hands the world a Runnable that wakes
 * and activates the body, sets active, and calls c(false) and b(true).
 */
package com.bellanor.farmracer.screenshot;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;
import com.bellanor.farmracer.entities.PhysicsSprite;
import com.bellanor.farmracer.menu.GameScene3;

public class PhysicsActor extends PhysicsSprite
{
  protected org.andengine.d.a.a.b connector;
  protected boolean collected;
  protected PhysicsWorld world;
  protected Body body;
  protected float accumulator;
  protected boolean paused;
  protected float lastStep;
  protected final FixtureDef fixtureDef;
  protected boolean active;
  protected float startX;
  protected boolean destroyed;
  private boolean initialized;
  private final GameScene3 gameState;
  private short categoryBits;

  public PhysicsActor(final float x, final float y, final org.andengine.opengl.c.d.b region)
  {
    super(x, y, 1.0F, 0.0F, -1.0F, region);
    this.accumulator = 0.0F;
    this.lastStep = 0.0F;
    this.paused = false;
    this.fixtureDef = org.andengine.d.a.a.d.a(0.3F, 0.0F, 0.5F, false, (short)8, (short)11, (short)0);
    this.active = true;
    this.startX = x;
    this.destroyed = false;
    this.collected = false;
    this.initialized = false;
    // If the current scene is of any other type, this cast throws ClassCastException.
    this.gameState = (GameScene3) GameContext.getInstance().currentScene;
    this.world = gameState.physicsWorld;
    this.categoryBits = 8;
    // attachBody is overridable and runs from this constructor, so a subclass override runs before
    // that subclass's own field initializers.
    this.attachBody(0.0F);
  }

  protected void attachBody(final float angle)
  {
    this.body = org.andengine.d.a.a.d.a(this.world, this, BodyDef.BodyType.StaticBody, this.fixtureDef);
    this.connector = new org.andengine.d.a.a.b(this, this.body);
    if (this.rotation != 0.0F)
    {
      // 0.0175 approximates π/180, so 90 degrees becomes 1.575 radians instead of 1.5708.
      this.body.setTransform(this.body.getPosition().x, this.body.getPosition().y, this.rotation * 0.0175F);
    }
    this.body.setUserData(this);
    this.world.a(this.connector);
  }

  public void onFinish()
  {
  }

  public final void reset()
  {
    this.world.a(new Runnable()
    {
      @Override
      public final void run()
      {
        body.setAwake(true);
        body.setActive(true);
      }
    });
    this.active = true;
    this.c(false);
    this.b(true);
  }

  public final Body getBody()
  {
    return this.body;
  }
}
