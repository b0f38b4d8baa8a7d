/*
 * Builds a dynamic apple body whose fixture has every category bit set (short -1 is 0xFFFF) and
 * density 0.2.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class Apple extends PhysicsEntity
{
  public Apple(final float x, final float y, final float scale, final float rotation)
  {
    super(x, y, scale, rotation, ResourceManager.getInstance().getRegion("GAME_FRUIT_APPLE"));
  }

  @Override
  protected final void initBody(final float angle)
  {
    this.fixtureDef.filter.categoryBits = -1;
    this.fixtureDef.density = 0.2f;
    this.body = org.andengine.d.a.a.d.b(this.physicsWorld, this, BodyDef.BodyType.DynamicBody, this.fixtureDef);
    super.initBody(angle);
    // This runs after super.initBody, so the integer 3 replaces any user data the base setup put
    // on the body.
    this.body.setUserData(3);
  }
}
