/*
 * A breakable jar with the same contact and break logic as HoneyJar, but using a JamEmitter and a
 * DarkParticleEmitter. Contact plays a glass hit sound at most every 300 ms. The first update in
 * which |vx| + |vy| exceeds 10 breaks it once: it plays the break sound, moves both emitters and
 * activates the hud's right emitter, and it records no accomplishment or score.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.menu.GameScene;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.particles.DarkParticleEmitter;
import com.bellanor.farmracer.particles.JamEmitter;
import com.bellanor.farmracer.utils.SoundHandle;

public final class JamJar extends PhysicsEntity {
   /**
    * A field initializer that runs after the PhysicsEntity constructor, so the current scene must
    * already be a GameScene2.
    */
   private final GameScene hud = ((GameScene2)GameContext.getInstance().currentScene).hud;
   private final JamEmitter leftGlass;
   private final DarkParticleEmitter rightGlass;
   private long lastSoundTime;
   private final SoundHandle hitSound;
   private final SoundHandle breakSound;

   public JamJar(float x, float y, float width, float height) {
      super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_JAM"));
      this.done = false;
      this.leftGlass = new JamEmitter(this.getX() + 18.0F, this.getY() + 20.0F);
      GameContext.getInstance().currentScene.a_(this.leftGlass);
      this.rightGlass = new DarkParticleEmitter(this.getX() + 18.0F, this.getY() + 20.0F);
      GameContext.getInstance().currentScene.a_(this.rightGlass);
      this.lastSoundTime = 0L;
      this.hitSound = new SoundHandle("sfx/game/glasshit.ogg");
      this.breakSound = new SoundHandle("sfx/game/glassbreak.ogg");
   }

   @Override
   protected final void initBody(float height) {
      this.d(this.size * 0.9F, this.size * 0.9F);
      this.f(0.0F);
      this.body = org.andengine.d.a.a.d.a(this.physicsWorld, this, BodyDef.BodyType.DynamicBody, this.fixtureDef);
      this.b_(this.size);
      super.initBody(height);
   }

   @Override
   public final void onContact() {
      // The first contact always plays because lastSoundTime starts at 0; after that, contacts
      // within 300 ms of the last sound are silent.
      if(System.currentTimeMillis() > this.lastSoundTime + 300L) {
         ResourceManager.getInstance().playSound(this.hitSound);
         this.lastSoundTime = System.currentTimeMillis();
      }

   }

   @Override
   public final void a(float secondsElapsed) {
      super.a(secondsElapsed);
      if(!this.done) {
         // Example: a velocity of (-9, 2) gives 9 + 2 = 11, which is above 10 and breaks the jar.
         Vector2 velocity = this.body.getLinearVelocity();
         // The jar breaks once it moves fast enough.
         if(Math.abs(velocity.x) + Math.abs(velocity.y) > 10.0F) {
            // Setting done first keeps the break to one time and disables the base class's spawnX
            // + 2000 removal.
            this.done = true;
            ResourceManager.getInstance().playSound(this.breakSound);
            // Both emitters move to the jar's current position plus (18, 20), because the body may
            // have moved since construction.
            this.leftGlass.shape.a(this.getX() + 18.0F, this.getY() + 20.0F);
            this.rightGlass.setPosition(this.getX() + 18.0F, this.getY() + 20.0F);
            this.b(false);
            this.c(true);
            this.leftGlass.c(false);
            this.leftGlass.n = true;
            this.rightGlass.startFade();
            // Only the right emitter is activated here; HoneyJar activates the left one.
            this.hud.rightEmitter.activate();
            // The body is disabled through a Runnable handed to physicsWorld.a, while active stays
            // true, so the base a() never reactivates it.
            this.physicsWorld.a(new Runnable() {
               public final void run() {
                  JamJar.this.body.setActive(false);
                  JamJar.this.body.setAwake(false);
               }
            });
         }
      }

   }

   @Override
   public final void a() {
      // The emitters live in the scene separately, so each gets the S and a calls after the base
      // a().
      super.a();
      this.leftGlass.S();
      this.leftGlass.a();
      this.rightGlass.S();
      this.rightGlass.a();
   }
}
