/*
 * Stands in for a SpriteGrid: the A_, f, g_ and float c and d overrides read from or write to
 * children instead of the group. children is not assigned in this class, so it must be set before
 * any of these methods or reset is called.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.utils.SpriteGrid;

public class ObjectGroup extends org.andengine.c.a_2
{
  protected float baseY;
  protected float scale;
  protected final org.andengine.b.a.d scene;
  protected SpriteGrid children;

  public ObjectGroup()
  {
    super(0.0f, 0.0f);
    this.scene = GameContext.getInstance().activity.camera;
    this.scale = 1.0f;
    this.b_(1.0f);
    this.baseY = 0.0f;
    if (0.0f != 0.0f)
    {
      this.f(0.0f);
    }
  }

  @Override
  public final void a_(final int baseIndex)
  {
    // Entries get consecutive indices from baseIndex: a base of 10 with three entries gives them
    // 10, 11 and 12.
    for (int i = 0; i < this.children.b.size(); ++i)
    {
      this.children.b.get(i).a_(i + baseIndex);
    }
  }

  public final void reset()
  {
    this.c(false);
    this.children.g();
    this.children.c(false);
    this.children.b(true);
    // Only layer 0 is reset. The row count comes from animations.get(0).timelines, so sprites[0]
    // needs at least that many rows.
    for (int size = this.children.animations.get(0).timelines.size(), i = 0; i < size; ++i)
    {
      for (int n = 0; n < this.children.sprites[0][i].length; ++n)
      {
        this.children.sprites[0][i][n].b(true);
      }
    }
  }

  /** Sets the group's z-index. */
  public final void setLayer(final int layer)
  {
    // a_ is this class's final override, which does not call super, so the layer reaches only the
    // children.
    this.a_(layer);
  }

  public final void setStep(final float value)
  {
    this.children.e(value);
  }

  @Override
  public final float A_()
  {
    return this.children.A_();
  }

  @Override
  public final float f()
  {
    return this.children.f();
  }

  @Override
  public final void g_(final float x, final float y)
  {
    this.children.g_(x, y);
  }

  @Override
  public final void c(final float value)
  {
    this.children.c(value);
  }

  @Override
  public final void d(final float value)
  {
    this.children.d(value);
  }
}
