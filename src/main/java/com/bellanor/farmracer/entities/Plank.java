/*
 * Builds a static plank after passing size * 0.9 to h; a size of 2 passes 1.8. The first onHit
 * adds a 0.15 s modifier whose callback hands physicsWorld.a a switch to a dynamic body with user
 * data 0, so the plank stays static at least until that callback. super.onHit is never called.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

import org.andengine.c.a.c;

public final class Plank extends PhysicsEntity
{
  private boolean dropStarted;

  public Plank(final float x, final float y, final float scale, final float rotation)
  {
    super(x, y, scale, rotation, ResourceManager.getInstance().getRegion("GAME_PLANK4"));
    this.dropStarted = false;
  }

  @Override
  protected final void initBody(final float angle)
  {
    this.h(this.size * 0.9f);
    this.body = org.andengine.d.a.a.d.a(this.physicsWorld, this, BodyDef.BodyType.StaticBody, this.fixtureDef);
    super.initBody(angle);
    PhysicsWorld.setExtraUserData(this.body, 0);
  }

  @Override
  public final void onHit()
  {
    // Only the first onHit starts the drop.
    if (this.dropStarted)
    {
      return;
    }
    this.dropStarted = true;
    this.a(new c(0.15f, new org.andengine.c.a.i.a()
    {
      @Override
      public final void a(final org.andengine.e.h.h modifier, final Object item)
      {
        physicsWorld.a(new Runnable()
        {
          @Override
          public final void run()
          {
            body.setType(BodyDef.BodyType.DynamicBody);
            // The integer 0 replaces whatever user data the body carried before.
            body.setUserData(0);
          }
        });
      }

      @Override
      public final void a(final Object item)
      {
      }
    }));
  }
}
