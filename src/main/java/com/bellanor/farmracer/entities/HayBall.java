/*
 * Once onHit has set launched, each a(float) call adds secondsElapsed to elapsed. While elapsed is
 * under 2, trail.a is given the ball's A_() and f(). After elapsed passes 4, the sprite gets
 * b(false) and c(true), and a Runnable that makes the body inactive and asleep goes to
 * physicsWorld.a. The push and the filter change also go through physicsWorld.a.
 */
package com.bellanor.farmracer.entities;

import android.opengl.GLES20;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.particles.StrawEmitter;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.Vehicle;

/**
 * On each onHit, the ball is pushed by the vehicle's x velocity and its filter changes. The straw
 * trail follows it for 2 s.
 */
public final class HayBall extends PhysicsEntity
{
  private boolean launched;
  private float elapsed;
  private final StrawEmitter trail;
  private final SoundHandle sound;

  public HayBall(final float x, final float y, final float scale, final float rotation)
  {
    super(x, y, scale, rotation, ResourceManager.getInstance().getRegion("GAME_HAYBALL"));
    this.launched = false;
    this.elapsed = 0.0f;
    this.trail = new StrawEmitter(this.A_() + 25.0f, this.f() + 25.0f);
    GameContext.getInstance().currentScene.a_(this.trail);
    this.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    this.sound = new SoundHandle("sfx/game/hay.ogg");
  }

  @Override
  public final void a(final float secondsElapsed)
  {
    super.a(secondsElapsed);
    // With 0.5 s calls, this branch takes elapsed from 0 to 2.0 in four calls. Later calls reach
    // 2.5, 3.0, 3.5 and 4.0, and the ninth, at 4.5, is the first past 4.
    if (this.launched && this.elapsed < 2.0f)
    {
      this.elapsed += secondsElapsed;
      this.trail.a.a(this.A_(), this.f());
      return;
    }
    if (this.launched)
    {
      this.elapsed += secondsElapsed;
    }
    if (this.launched && this.elapsed > 4.0f)
    {
      this.b(false);
      this.c(true);
      this.physicsWorld.a(new Runnable()
      {
        @Override
        public final void run()
        {
          body.setActive(false);
          body.setAwake(false);
        }
      });
    }
  }

  @Override
  protected final void initBody(final float angle)
  {
    this.fixtureDef.density = 0.05f;
    this.fixtureDef.friction = 0.03f;
    (this.body = org.andengine.d.a.a.d.b(this.physicsWorld, this, BodyDef.BodyType.DynamicBody, this.fixtureDef)).setLinearDamping(0.9f);
    super.initBody(angle);
  }

  @Override
  public final void a()
  {
    super.a();
    this.trail.S();
    this.trail.a();
  }

  @Override
  public final void onHit()
  {
    super.onHit();
    // onHit has no guard, so every hit replays the sound, sends another push and filter change and
    // restarts the modifier, while elapsed keeps its value.
    ResourceManager.getInstance().playSound(this.sound);
    this.trail.c(false);
    this.trail.n = true;
    this.physicsWorld.a(new Runnable()
    {
      @Override
      public final void run()
      {
        // The vehicle's x velocity is read when the Runnable runs and is applied as a force along
        // x only; a negative value pushes the ball the other way.
        body.applyForceToCenter(Vehicle.getInstance().getVelocity().x, 0.0f, true);
        final Filter filter = new Filter();
        filter.categoryBits = 8;
        filter.maskBits = 2;
        for (int i = 0; i < body.getFixtureList().size; ++i)
        {
          body.getFixtureList().get(i).setFilterData(filter);
        }
      }
    });
    this.a(new org.andengine.c.a.a(1.5f, 1.0f, 0.0f));
    this.launched = true;
  }
}
