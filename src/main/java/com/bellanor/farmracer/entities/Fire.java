/*
 * Pairs a static sensor body with a smoke sprite that is added to the gameLayer of the current
 * scene, which must be a GameScene2 or the cast throws. On each of its a(float) calls the smoke
 * passes the fire's A_() + 9.5 and f() + 12.5 to its g_. The fire's a() override also calls S()
 * and a() on the smoke. LaunchingFire subclasses this and uses the protected burnt, smoke and
 * crackleSound fields.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.Vehicle;

/**
 * Static sensor. The first onHit pushes the vehicle forward, deactivates the body and plays the
 * burn-out animation. burnt keeps it single-shot.
 */
public class Fire extends PhysicsEntity
{
  protected boolean burnt;
  protected final org.andengine.c.f.b_2 smoke;
  protected final SoundHandle crackleSound;

  public Fire(final float x, final float y, final float scale, final float rotation)
  {
    super(x, y, scale, rotation, ResourceManager.getInstance().getRegion("GAME_FIRE"));
    this.burnt = false;
    this.smoke = new org.andengine.c.f.b_2(0.0f, 0.0f, ResourceManager.getInstance().getRegion("GAME_SMOKEEFFECT"), GameContext.getInstance().activity.u())
    {
      @Override
      public final void a(final float secondsElapsed)
      {
        super.a(secondsElapsed);
        this.g_(Fire.this.A_() + 9.5f, Fire.this.f() + 12.5f);
      }
    };
    this.smoke.b_(3.0f);
    ((GameScene2) GameContext.getInstance().currentScene).gameLayer.b(this.smoke);
    this.crackleSound = new SoundHandle("sfx/game/fire.ogg");
  }

  @Override
  public final boolean a(final org.andengine.b.a.b camera)
  {
    // Once burnt, this returns false whatever the camera, and the base check is skipped.
    if (!this.burnt)
    {
      return super.a(camera);
    }
    return false;
  }

  @Override
  protected final void initBody(final float angle)
  {
    // A sensor fixture reports contacts but gives no collision response, so the vehicle passes
    // through the fire.
    this.fixtureDef.isSensor = true;
    this.body = org.andengine.d.a.a.d.b(this.physicsWorld, this, BodyDef.BodyType.StaticBody, this.fixtureDef);
    super.initBody(angle);
  }

  @Override
  public final void a()
  {
    super.a();
    this.smoke.S();
    this.smoke.a();
  }

  @Override
  public final void deactivate()
  {
    // The body changes are handed to physicsWorld.a as a Runnable, while active is cleared
    // directly in this call.
    this.physicsWorld.a(new Runnable()
    {
      @Override
      public final void run()
      {
        body.setActive(false);
        body.setAwake(false);
      }
    });
    this.active = false;
  }

  @Override
  public void onHit()
  {
    super.onHit();
    // super.onHit runs on every hit, also after burning; only the code below is single-shot.
    if (this.burnt)
    {
      return;
    }
    this.burnt = true;
    ResourceManager.getInstance().playSound(this.crackleSound);
    Vehicle.getInstance().applyForwardForce();
    this.smoke.b(false);
    this.smoke.c(true);
    this.deactivate();
    // The end values y() + 359 and f() - 200 are computed once at hit time, so later changes to
    // y() or f() do not shift them.
    this.a(new org.andengine.c.a.n(new org.andengine.c.a.j(new org.andengine.c.a.o(0.75f, this.y(), this.y() + 359.0f), 2), new org.andengine.c.a.p(1.5f, 1.0f, 0.0f, org.andengine.e.h.a.b.a()), new org.andengine.c.a.m(1.5f, this.f(), this.f() - 200.0f, org.andengine.e.h.a.c.a())));
  }
}
