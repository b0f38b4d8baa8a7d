/*
 * A dynamic pole body that may sleep, built in every collision category and given extra user data
 * 0.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class SignboardPole extends PhysicsEntity {
   public SignboardPole(float x, float y, float width, float height) {
      super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_SIGNBOARDPOLE"));
   }

   @Override
   protected final void initBody(float height) {
      this.d(0.6F, 0.95F);
      // -1 sets all 16 category bits until restoreCollisionCategory replaces them.
      this.fixtureDef.filter.categoryBits = -1;
      this.body = org.andengine.d.a.a.d.a(this.physicsWorld, this, BodyDef.BodyType.DynamicBody, this.fixtureDef);
      this.body.setSleepingAllowed(true);
      PhysicsWorld.setExtraUserData(this.body, 0);
      super.initBody(height);
      this.b_(this.size);
   }

   @Override
   public final void restoreCollisionCategory() {
      // Puts the first fixture back into category 8 only, replacing the -1 set at creation.
      super.restoreCollisionCategory();
   }
}
