/*
 * Sprite base that keeps scale in size and rotation in rotation. A positive flip sets solid and
 * calls e(-o()), a non-zero rotation is passed to f, and the position is set last.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.GameContext;

import org.andengine.opengl.c.d.b;

public class PhysicsSprite extends org.andengine.c.f.b_2
{
  protected boolean solid;
  protected float size;
  protected final org.andengine.b.a.d camera;
  protected float rotation;

  public PhysicsSprite(final float x, final float y, final float scale, final float rotation, final float flip, final b region)
  {
    super(x, y, region, GameContext.getInstance().activity.u());
    this.solid = false;
    this.b_(this.size = scale);
    this.camera = GameContext.getInstance().activity.camera;
    this.rotation = rotation;
    final boolean solid = flip > 0.0f;
    this.solid = solid;
    if (solid)
    {
      this.e(-this.o());
    }
    if (this.rotation != 0.0f)
    {
      this.f(this.rotation);
    }
    this.g_(x, y);
  }

  @Override
  public boolean a(final org.andengine.b.a.b camera)
  {
    // With A_() at 1000, this returns true when camera.d() is below 500 or camera.c() is above
    // 1300.
    return camera.d() < this.A_() - 500.0f || camera.c() > this.A_() + 300.0f;
  }
}
