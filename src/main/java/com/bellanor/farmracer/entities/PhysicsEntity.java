/*
 * Base class for level objects that each own one Box2D body and are switched on and off by
 * distance from the vehicle. Construction builds a default fixtureDef, lets the subclass create
 * the body, and then deactivates the entity. Each a() activates the entity when the vehicle is
 * within 3000 of spawnX. It starts the fall once the entity is triggered and resets it after a
 * second of falling, or it schedules removal once the entity has moved more than 2000 past spawnX.
 * Body changes go through Runnables handed to physicsWorld.a, and removal narrows the collision
 * filter before ending in onRemovalDone.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.vehicles.Vehicle;

import org.andengine.d.a.a.b;

/**
 * Base for level objects. The subclass's initBody override creates the body while this constructor
 * is still running. Activity then follows the vehicle's x position relative to spawnX.
 */
public class PhysicsEntity extends PhysicsSprite {
   private short collisionCategory;
   protected b bodyConnector;
   /**
    * Set by markTriggered; a() turns it into falling on the next update.
    */
   protected boolean triggered;
   public float fallSpeed = 0.0F;
   protected boolean falling;
   /**
    * Seconds spent falling; compared against 1 in this class and 2 in MilkContainer.
    */
   protected float timer = 0.0F;
   /**
    * Once true, the spawnX + 2000 removal check in a() no longer fires.
    */
   protected boolean done = false;
   protected boolean active;
   protected final FixtureDef fixtureDef;
   protected float spawnX;
   /**
    * Set by scheduleRemoval; from then on the base a() does nothing.
    */
   private boolean removed;
   public Body body;
   private final GameScene2 game;
   public PhysicsWorld physicsWorld;

   public PhysicsEntity(float x, float y, float scale, float rotation, org.andengine.opengl.c.d.b region) {
      super(x, y, scale, rotation, -1.0F, region);
      // Built before initBody, so subclass overrides can change its density, filter or sensor flag
      // before the body is made.
      this.fixtureDef = org.andengine.d.a.a.d.a(0.3F, 0.0F, 0.5F, false, (short)8, (short)11, (short)0);
      // Must be true before the deactivate call below, which acts only when active is set.
      this.active = true;
      // a() measures the 3000 and 2000 ranges from the spawn x position.
      this.spawnX = x;
      this.triggered = false;
      this.falling = false;
      this.removed = false;
      this.game = (GameScene2)GameContext.getInstance().currentScene;
      this.physicsWorld = this.game.physicsWorld;
      // restoreCollisionCategory writes this value back to the first fixture.
      this.collisionCategory = 8;
      this.initBody(rotation);
      // Every entity starts inactive. a() activates it once the vehicle comes within 3000 of
      // spawnX.
      this.deactivate();
   }

   /**
    * This overload passes 0 instead of -1 to PhysicsSprite and never sets active. active therefore
    * stays false, and the deactivate call at its end does nothing; the byte only selects this
    * overload.
    */
   public PhysicsEntity(float x, float y, float scale, float rotation, org.andengine.opengl.c.d.b region, byte marker) {
      super(x, y, scale, rotation, 0.0F, region);
      this.fixtureDef = org.andengine.d.a.a.d.a(0.3F, 0.0F, 0.5F, false, (short)8, (short)11, (short)0);
      this.spawnX = x;
      this.triggered = false;
      this.falling = false;
      this.game = (GameScene2)GameContext.getInstance().currentScene;
      this.physicsWorld = this.game.physicsWorld;
      this.collisionCategory = 8;
      this.initBody(rotation);
      this.deactivate();
   }

   /**
    * An override must assign body before calling this, because every step here uses it.
    */
   protected void initBody(float height) {
      this.bodyConnector = new b(this, this.body);
      if(this.rotation != 0.0F) {
         this.body.setTransform(this.body.getPosition().x, this.body.getPosition().y, this.rotation * 0.0175F);
      }

      this.body.setUserData(this);
      this.physicsWorld.a(this.bodyConnector);
   }

   /**
    * Repeats every step of initBody with its own connector, so calling both would create two
    * connectors for one body.
    */
   protected final void initBodyWithOffset(final float offsetX, final float offsetY) {
      // Same as the default connector, but the shape is shifted by a fixed offset.
      this.bodyConnector = new b(this, this.body) {
         @Override
         public final void a_(float secondsElapsed) {
            org.andengine.c.e.b shape = this.d;
            Body connectedBody = this.e;
            if(this.h) {
               Vector2 position = connectedBody.getPosition();
               float ratio = this.j;
               shape.g_(position.x * ratio + offsetX, position.y * ratio + offsetY);
            }

            if(this.i) {
               shape.f(org.andengine.e.g.a.a(connectedBody.getAngle()));
            }

         }
      };
      if(this.rotation != 0.0F) {
         this.body.setTransform(this.body.getPosition().x, this.body.getPosition().y, this.rotation * 0.0175F);
      }

      this.body.setUserData(this);
      this.physicsWorld.a(this.bodyConnector);
   }

   public void deactivate() {
      // Guarded by active, so repeated calls post only one Runnable.
      if(this.active) {
         this.physicsWorld.a(new Runnable() {
            public final void run() {
               PhysicsEntity.this.body.setActive(false);
               PhysicsEntity.this.body.setAwake(false);
            }
         });
         this.active = false;
         this.b(false);
      }
   }

   public void activate() {
      // Not guarded, so each call posts a Runnable; a() calls it only while active is false, and
      // the Runnable wakes the body before activating it.
      this.physicsWorld.a(new Runnable() {
         public final void run() {
            PhysicsEntity.this.body.setAwake(true);
            PhysicsEntity.this.body.setActive(true);
         }
      });
      this.active = true;
      this.c(false);
      this.b(true);
   }

   protected void startFalling() {
      this.falling = true;
   }

   public final void markTriggered() {
      this.triggered = true;
   }

   protected void scheduleRemoval() {
      // removed stops the base a() at once, so no range or fall logic runs during the five-second
      // wait.
      this.removed = true;
      // Narrows the collision filter, then hides the entity after five seconds.
      this.physicsWorld.a(new Runnable() {
         public final void run() {
            Filter filter = new Filter();
            // With category 4 and mask 1, these fixtures collide only with fixtures whose category
            // has bit 1 and whose mask accepts bit 4.
            filter.categoryBits = 4;
            filter.maskBits = 1;

            // Covers every fixture, unlike restoreCollisionCategory, which changes only the first.
            for(int index = 0; index < PhysicsEntity.this.body.getFixtureList().size; ++index) {
               PhysicsEntity.this.body.getFixtureList().get(index).setFilterData(filter);
            }

         }
      });
      this.a(new org.andengine.c.a.q(new org.andengine.c.a.c(5.0F), new org.andengine.c.a.h(new org.andengine.c.a.i.a() {
         @Override
         public final void a(Object item) {
         }

         @Override
         public final void a(org.andengine.e.h.h modifier, Object item) {
            PhysicsEntity.this.onRemovalDone();
         }
      })));
   }

   protected void onRemovalDone() {
      // The same three calls as resetState.
      this.b(false);
      this.c(true);
      this.deactivate();
   }

   @Override
   public void a(float secondsElapsed) {
      super.a(secondsElapsed);
      // Nothing happens while the game is not playing or after scheduleRemoval.
      if(this.game.playing && !this.removed) {
         // With spawnX 5000, the entity stays idle while the vehicle's x is below 2000.
         if(Vehicle.getInstance().getX() < this.spawnX - 3000.0F) {
            // Leaving range again returns here without deactivating, so an active entity stays
            // active.
            return;
         }

         if(!this.active && !this.falling) {
            this.activate();
         }

         if(this.triggered && !this.falling) {
            // The base startFalling only sets falling, so the timer already advances in this same
            // update.
            this.startFalling();
         }

         if(this.falling) {
            this.timer += secondsElapsed;
            // After more than one second of falling, done is set and resetState runs.
            if(this.timer > 1.0F) {
               this.done = true;
               this.resetState();
            }
         } else if(!this.done && this.getX() > this.spawnX + 2000.0F) {
            this.done = true;
            this.scheduleRemoval();
            return;
         }
      }

   }

   public void onContactEnd() {
   }

   public void resetState() {
      this.b(false);
      this.c(true);
      this.deactivate();
   }

   public void onContact() {
   }

   /** The vehicle touched it (ContactHandler calls it after onContact). */
   public void onHit() {
   }

   public void restoreCollisionCategory() {
      // Only the first fixture gets its category set back to collisionCategory; its mask is kept,
      // so after scheduleRemoval the mask is still 1.
      Fixture fixture = this.body.getFixtureList().get(0);
      Filter filter = fixture.getFilterData();
      filter.categoryBits = this.collisionCategory;
      fixture.setFilterData(filter);
   }
}
