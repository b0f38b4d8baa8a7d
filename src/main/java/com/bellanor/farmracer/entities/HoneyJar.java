/*
 * A breakable jar that plays a glass hit sound on contact, at most once every 300 ms. On the first
 * update in which its body moves fast enough, it breaks once. It plays the break sound, moves its
 * two emitters to where it now is, records accomplishment event 19, queues score 19 and activates
 * the hud's left emitter. The emitters are created in the constructor and added to the scene
 * beside the jar, and a() passes the same calls on to them. The inherited done flag guards the
 * break and also stops PhysicsEntity.a from scheduling its range-based removal afterwards.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.menu.GameScene;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.particles.HoneyEmitter;
import com.bellanor.farmracer.particles.ShimmerEmitter;
import com.bellanor.farmracer.utils.SoundHandle;

public final class HoneyJar extends PhysicsEntity {
   /**
    * A field initializer, so it runs after the PhysicsEntity constructor returns; the current
    * scene must be a GameScene2 then, or the cast throws.
    */
   private final GameScene hud = ((GameScene2)GameContext.getInstance().currentScene).hud;
   private final HoneyEmitter leftGlass;
   private final ShimmerEmitter rightGlass;
   private long lastSoundTime;
   private final SoundHandle hitSound;
   private final SoundHandle breakSound;

   public HoneyJar(float x, float y, float width, float height) {
      super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_HONEY"));
      this.done = false;
      this.leftGlass = new HoneyEmitter(this.getX() + 18.0F, this.getY() + 20.0F);
      GameContext.getInstance().currentScene.a_(this.leftGlass);
      this.rightGlass = new ShimmerEmitter(this.getX() + 18.0F, this.getY() + 20.0F);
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
      // lastSoundTime starts at 0, so the first contact always plays. After a sound at 1000 ms, a
      // contact at 1200 ms is silent and one at 1301 ms plays.
      if(System.currentTimeMillis() > this.lastSoundTime + 300L) {
         ResourceManager.getInstance().playSound(this.hitSound);
         this.lastSoundTime = System.currentTimeMillis();
      }

   }

   @Override
   public final void a(float secondsElapsed) {
      super.a(secondsElapsed);
      if(!this.done) {
         // Speed is |vx| + |vy|, not the vector length: a velocity of (7, 7) sums to 14 and breaks
         // the jar, although its length is about 9.9.
         Vector2 velocity = this.body.getLinearVelocity();
         // The jar breaks once it moves fast enough.
         if(Math.abs(velocity.x) + Math.abs(velocity.y) > 10.0F) {
            // Set first, so this branch runs only once and the base class's spawnX + 2000 removal
            // check stays off from now on.
            this.done = true;
            ResourceManager.getInstance().playSound(this.breakSound);
            // The jar may have moved since it was built, so both emitters are placed at its
            // current position plus (18, 20).
            this.leftGlass.shape.a(this.getX() + 18.0F, this.getY() + 20.0F);
            this.rightGlass.setPosition(this.getX() + 18.0F, this.getY() + 20.0F);
            this.b(false);
            this.c(true);
            this.leftGlass.c(false);
            this.leftGlass.n = true;
            this.rightGlass.startFade();
            Accomplishments.getInstance().recordEvent(19);
            GameContext.getInstance().activity.queueScore19(true);
            this.hud.leftEmitter.activate();
            // The body is switched off inside a Runnable handed to physicsWorld.a, as in
            // PhysicsEntity.deactivate. The active flag is left true, so the base a() never calls
            // activate on it again.
            this.physicsWorld.a(new Runnable() {
               public final void run() {
                  HoneyJar.this.body.setActive(false);
                  HoneyJar.this.body.setAwake(false);
               }
            });
         }
      }

   }

   @Override
   public final void a() {
      // The emitters were added to the scene on their own in the constructor, so after the base
      // a() each of them gets the same S and then a calls.
      super.a();
      this.leftGlass.S();
      this.leftGlass.a();
      this.rightGlass.S();
      this.rightGlass.a();
   }
}
