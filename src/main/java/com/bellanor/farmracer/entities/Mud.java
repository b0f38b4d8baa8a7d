/*
 * A static sensor patch of mud. Touching it, at most once every three seconds, restarts its splat,
 * plays the hud's mud sound under a 500 ms throttle kept on the hud, and passes a new MudSpawner
 * with a count from 2 to 5 to activity.a.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.menu.GameScene;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.menu.MudSpawner;
import com.bellanor.farmracer.particles.BigSplat;
import com.bellanor.farmracer.vehicles.Vehicle;

public final class Mud extends PhysicsEntity {
   /**
    * The hud owns the random source, the mud sound and lastMudTime, so every Mud instance shares
    * one sound throttle.
    */
   private final GameScene hud = ((GameScene2)GameContext.getInstance().currentScene).hud;
   private final BigSplat mudZone;
   private long lastSplashTime;

   public Mud(float x, float y, float width, float height) {
      super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_MUD"));
      this.done = false;
      this.mudZone = new BigSplat(this.getX() + this.getWidth() / 2.0F, this.getY() + 5.0F);
      GameContext.getInstance().currentScene.a_(this.mudZone);
      this.lastSplashTime = 0L;
   }

   @Override
   protected final void initBody(float height) {
      this.d(this.size, this.size * 0.9F);
      this.f(0.0F);
      // A sensor fixture reports contacts without any collision response, so bodies pass through
      // the mud.
      this.fixtureDef.isSensor = true;
      this.body = org.andengine.d.a.a.d.a(this.physicsWorld, this, BodyDef.BodyType.StaticBody, this.fixtureDef);
      this.b_(this.size);
      super.initBody(height);
   }

   @Override
   public final void onContact() {
      long now = System.currentTimeMillis();
      // At most one splash every three seconds.
      if(now - this.lastSplashTime >= 3000L) {
         this.lastSplashTime = now;
         Vehicle.getInstance().getVelocityX();
         long splashTime = System.currentTimeMillis();
         // The splat keeps its own 3000 ms timestamp in ticks, which is checked separately from
         // lastSplashTime.
         if(splashTime - this.mudZone.ticks >= 3000L) {
            this.mudZone.ticks = splashTime;
            this.mudZone.n = true;
            this.mudZone.c(false);
         }

         GameScene scene = this.hud;
         // nextInt(4) returns 0 to 3, so count is 2 to 5.
         int count = scene.random.nextInt(4) + 2;
         if(System.currentTimeMillis() > scene.lastMudTime + 500L) {
            ResourceManager.getInstance().playSound(scene.mudSound);
            scene.lastMudTime = System.currentTimeMillis();
         }

         GameContext.getInstance().activity.a(new MudSpawner(scene, count));
      }

   }

   @Override
   public final void a() {
      // The splat was added to the scene by itself, so it gets S and a after the base a().
      super.a();
      this.mudZone.S();
      this.mudZone.a();
   }
}
