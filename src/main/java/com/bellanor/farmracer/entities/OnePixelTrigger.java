/*
 * A one-unit-wide static sensor that fires once: its first contact plays an unlock sound and calls
 * the assigned ResetListener, and later contacts do nothing.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.callbacks.ResetListener;
import com.bellanor.farmracer.utils.SoundHandle;

public final class OnePixelTrigger extends PhysicsEntity {
   /**
    * Assigned from outside and may stay null, in which case the first contact only plays the
    * sound.
    */
   public ResetListener trigger;
   private boolean unlocked;
   private final SoundHandle unlockSound;

   public OnePixelTrigger(float x, float y, float height) {
      super(x, y, 1.0F, height, ResourceManager.getInstance().getRegion("GAME_ONEPIXEL"));
      this.unlocked = false;
      this.unlockSound = new SoundHandle("sfx/game/unlock.ogg");
   }

   @Override
   protected final void initBody(float height) {
      // Static sensor body; the trigger itself is its user data.
      FixtureDef sensorDef = org.andengine.d.a.a.d.a(1.0F, 0.1F, 1.0F, true, (short)8, (short)11, (short)0);
      // h is 40 only while the body is created and the base initBody runs, and it is set back to 0
      // afterwards.
      this.h(40.0F);
      this.body = org.andengine.d.a.a.d.a(this.physicsWorld, this, BodyDef.BodyType.StaticBody, sensorDef);
      // The entity is stored on the fixture too, so code holding only the fixture can reach it.
      this.body.getFixtureList().get(0).setUserData(this);
      this.body.setUserData(this);
      super.initBody(height);
      this.h(0.0F);
   }

   @Override
   public final void onContact() {
      if(!this.unlocked) {
         this.unlocked = true;
         ResourceManager.getInstance().playSound(this.unlockSound);
         if(this.trigger != null) {
            this.trigger.onReset();
         }
      }

   }
}
