/*
 * A light dynamic trash body with density 0.1 that collides only through a mask of 9.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class TrashBox extends PhysicsEntity {
   public TrashBox(float x, float y, float width, float height) {
      super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_TRASH_BOX"));
   }

   @Override
   protected final void initBody(float height) {
      // 9 is binary 1001, so this fixture accepts only fixtures whose category has bit value 1 or
      // 8.
      this.fixtureDef.filter.maskBits = 9;
      this.fixtureDef.density = 0.1F;
      // b_ is 0.8 while the body is built and is set back to size after super.initBody.
      this.b_(0.8F);
      this.body = org.andengine.d.a.a.d.a(this.physicsWorld, this, BodyDef.BodyType.DynamicBody, this.fixtureDef);
      super.initBody(height);
      this.b_(this.size);
   }
}
