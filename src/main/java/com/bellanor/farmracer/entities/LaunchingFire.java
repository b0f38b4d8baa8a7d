/*
 * On its first hit, a launching fire calls Vehicle.applyForce with its rotation in radians and
 * passes the vector (0, 4) to physicsWorld.a. It then runs the same smoke, deactivate and modifier
 * steps as Fire, and adds a 3.5 s modifier whose callback passes (0, 8.69) instead. burnt keeps
 * all of this single-shot.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.math.Vector2;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.vehicles.Vehicle;

import org.andengine.e.h.a.c;

public final class LaunchingFire extends Fire
{
  private final float angle;

  public LaunchingFire(final float x, final float y, final float scale, final float rotation)
  {
    super(x, y, scale, rotation);
    // The rotation arrives in degrees, so 90 becomes about 1.5708 here, computed once.
    this.angle = (float)Math.toRadians(rotation);
  }

  @Override
  public final void onHit()
  {
    // This replaces Fire.onHit entirely, so the forward force there is not applied.
    if (this.burnt)
    {
      return;
    }
    // No super call is made, so PhysicsEntity.onHit is skipped as well.
    this.burnt = true;
    ResourceManager.getInstance().playSound(this.crackleSound);
    Vehicle.getInstance().applyForce(this.angle);
    final Vector2 gravity = org.andengine.d.a.a.a.a.a(0.0f, 4.0f);
    this.physicsWorld.a(gravity);
    org.andengine.d.a.a.a.a.a(gravity);
    this.smoke.b(false);
    this.smoke.c(true);
    this.deactivate();
    this.a(new org.andengine.c.a.n(new org.andengine.c.a.j(new org.andengine.c.a.o(0.75f, this.y(), this.y() + 359.0f), 2), new org.andengine.c.a.p(1.5f, 1.0f, 0.0f, org.andengine.e.h.a.b.a()), new org.andengine.c.a.m(1.5f, this.f(), this.f() - 200.0f, c.a())));
    this.a(new org.andengine.c.a.c(3.5f, new org.andengine.c.a.i.a()
    {
      @Override
      public final void a(final org.andengine.e.h.h modifier, final Object item)
      {
        // If physicsWorld is null when the callback runs, the (0, 8.69) vector is never passed.
        if (physicsWorld != null)
        {
          final Vector2 gravity = org.andengine.d.a.a.a.a.a(0.0f, 8.69f);
          physicsWorld.a(gravity);
          org.andengine.d.a.a.a.a.a(gravity);
        }
      }

      @Override
      public final void a(final Object item)
      {
      }
    }));
  }
}
