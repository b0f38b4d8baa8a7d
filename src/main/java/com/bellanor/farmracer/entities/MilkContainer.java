/*
 * A milk container whose a() replaces the base update completely and never calls super.a. It
 * therefore uses a 2000 activation range, ignores the game's playing and removed flags, and has no
 * spawnX + 2000 removal. A contact, or an update where |vx| + |vy| passes 7, runs onContact. That
 * plays a throttled clank and, on the first call, marks the container triggered and starts the
 * milk splat's fade. The next update starts the fall, the splat follows the body while it falls,
 * and after two seconds of falling the container schedules its removal.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.particles.SmallSplat;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.Vehicle;

import java.util.Random;

public final class MilkContainer extends PhysicsEntity {
   private final SmallSplat milkSprite;
   private boolean landed;
   private long lastClankTime;
   private final SoundHandle[] clankSounds;
   private final Random random;

   public MilkContainer(float x, float y, float width, float height) {
      super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_MILKCONTAINER"));
      this.done = false;
      this.landed = false;
      this.milkSprite = new SmallSplat(this.getX() + 19.0F, this.getY() + 0.0F);
      GameContext.getInstance().currentScene.a_(this.milkSprite);
      this.lastClankTime = 0L;
      this.random = new Random();
      this.clankSounds = new SoundHandle[]{new SoundHandle("sfx/game/metal0.ogg"), new SoundHandle("sfx/game/metal1.ogg")};
   }

   @Override
   protected final void initBody(float height) {
      this.d(this.size * 0.9F, this.size * 0.9F);
      this.f(0.0F);
      this.body = org.andengine.d.a.a.d.a(this.physicsWorld, this, BodyDef.BodyType.DynamicBody, this.fixtureDef);
      this.b_(this.size);
      PhysicsWorld.setExtraUserData(this.body, 0);
      super.initBody(height);
   }

   @Override
   public final void onContact() {
      super.onContact();
      // Clanks are at least 500 ms apart; nextInt(2) picks index 0 or 1 of the two sounds.
      if(System.currentTimeMillis() > this.lastClankTime + 500L) {
         ResourceManager.getInstance().playSound(this.clankSounds[this.random.nextInt(2)]);
         this.lastClankTime = System.currentTimeMillis();
      }

      // Only the first contact triggers the fall and the splat; later contacts only clank.
      if(!this.landed) {
         this.landed = true;
         this.markTriggered();
         this.milkSprite.setPosition(this.getX() + 19.0F, this.getY());
         this.milkSprite.startFade();
      }

   }

   @Override
   public final void a(float secondsElapsed) {
      // Activation starts 2000 before spawnX rather than the base's 3000: with spawnX 5000, the
      // container wakes when the vehicle reaches x 3000.
      if(Vehicle.getInstance().getX() >= this.spawnX - 2000.0F) {
         if(!this.active && !this.falling) {
            this.activate();
         }

         if(this.triggered && !this.falling) {
            // Returning here means falling time starts accumulating on the next update.
            this.startFalling();
            return;
         }

         if(this.falling) {
            if(!this.done) {
               this.milkSprite.setPosition(this.getX() + 19.0F, this.getY());
               this.timer += secondsElapsed;
               if(this.timer > 2.0F) {
                  // done stops both the timer and this removal once more than two seconds have
                  // passed.
                  this.done = true;
                  this.scheduleRemoval();
               }
            }
         } else {
            Vector2 velocity = this.body.getLinearVelocity();
            // Being knocked hard counts as a contact: (5, -3) sums to 8, which is above 7, so
            // onContact runs and the fall starts on the next update.
            if(Math.abs(velocity.x) + Math.abs(velocity.y) > 7.0F) {
               this.onContact();
               return;
            }
         }
      }

   }

   @Override
   public final void a() {
      // The splat was added to the scene separately, so it gets S and a after the base a().
      super.a();
      this.milkSprite.S();
      this.milkSprite.a();
   }
}
