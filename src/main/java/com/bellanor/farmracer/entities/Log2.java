/*
 * A dynamic log body with density 0.6, built by the d.b factory rather than the d.a factory the
 * jars use.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class Log2 extends PhysicsEntity {
   public Log2(float x, float y, float width, float height) {
      super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_LOG"));
   }

   @Override
   protected final void initBody(float height) {
      this.fixtureDef.density = 0.6F;
      this.b_(0.9F);
      this.body = org.andengine.d.a.a.d.b(this.physicsWorld, this, BodyDef.BodyType.DynamicBody, this.fixtureDef);
      super.initBody(height);
      // Runs after super.initBody, which has already stored this entity as the body's user data;
      // the extra user data 0 is set separately.
      PhysicsWorld.setExtraUserData(this.body, 0);
   }
}
