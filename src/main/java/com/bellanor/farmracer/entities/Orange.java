/*
 * A light dynamic body with density 0.2, whose body user data ends up as the Integer 3 rather than
 * the entity.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class Orange extends PhysicsEntity {
   public Orange(float x, float y, float width, float height) {
      super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_ORANGE"));
   }

   @Override
   protected final void initBody(float height) {
      // A short of -1 sets all 16 category bits.
      this.fixtureDef.filter.categoryBits = -1;
      this.fixtureDef.density = 0.2F;
      this.b_(this.size * 0.9F);
      this.body = org.andengine.d.a.a.d.b(this.physicsWorld, this, BodyDef.BodyType.DynamicBody, this.fixtureDef);
      super.initBody(height);
      this.b_(this.size);
      // This overwrites the reference that super.initBody stored, so user-data lookups return 3
      // and not this Orange.
      this.body.setUserData(3);
   }
}
