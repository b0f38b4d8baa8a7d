/*
 * A scene object paired with a Box2D body, kept in step by a BodyUpdater that the PhysicsWorld
 * manager holds. The constructor runs the onType and createBody hooks, then places the body at the
 * pixel position divided by 72. setup must run afterwards to create and register the updater, and
 * removeListener takes it off again. attachFixture marks a fixture that the next a() destroys.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.physics.BodyUpdater;
import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;
import com.bellanor.farmracer.menu.GameScene2;

public class PhysicsBody extends org.andengine.c.a_2 {
   protected int typeId;
   public float jointTimer;
   protected Fixture joint;
   protected boolean detached;
   protected BodyUpdater listener;
   protected float angleDegrees;
   public Body body;
   public PhysicsWorld manager;
   private float width;
   private float height;

   public PhysicsBody(int typeId, float x, float y, float width, float height, float scale, float angleDegrees) {
      super(x, y);
      this.b_(scale);
      this.typeId = typeId;
      this.jointTimer = 0.0F;
      this.angleDegrees = angleDegrees;
      this.ak = this.angleDegrees;
      this.manager = ((GameScene2)GameContext.getInstance().currentScene).physicsWorld;
      // Both hooks run inside this constructor, before subclass fields are initialized. createBody
      // is empty here, so a subclass must assign body in it, or the setTransform below throws a
      // NullPointerException.
      this.onType(this.typeId);
      this.createBody();
      if(this.angleDegrees != 0.0F) {
         this.f(this.angleDegrees);
      }

      // Pixel coordinates are scaled down by 72 for the physics world.
      this.body.setTransform(x / 72.0F, y / 72.0F, (float)Math.toRadians(this.angleDegrees));
      this.body.setUserData(this);
      this.width = width;
      this.height = height;
   }

   /**
    * Queues the fixture for destruction: the next a() clears detached and calls detachFixture on
    * it, so the destroy happens in the update pass rather than at the point of this call.
    */
   public void attachFixture(Fixture fixture) {
      this.jointTimer = 0.0F;
      this.joint = fixture;
      this.detached = true;
   }

   public void createBody() {
   }

   /**
    * Puts the fixture in category 8. A change to the filter from getFilterData reaches the world
    * only through setFilterData.
    */
   protected static void setCategoryBits(Fixture fixture) {
      Filter filter = fixture.getFilterData();
      filter.categoryBits = 8;
      fixture.setFilterData(filter);
   }

   public void detachFixture() {
      this.body.destroyFixture(this.joint);
   }

   @Override
   public void a(float secondsElapsed) {
      super.a(secondsElapsed);
      if(this.detached) {
         this.detached = false;
         this.detachFixture();
      }

   }

   public void onType(int type) {
   }

   /** Called by the BodyUpdater each frame before it follows the body: put a static anchor back. */
   public void resetTransform() {
   }

   public void removeListener() {
      this.manager.b(this.listener);
   }

   /**
    * Needs body, width and height, so it can only run after the constructor; calling
    * removeListener before setup passes a null listener.
    */
   public void setup() {
      this.listener = new BodyUpdater(this, this.width, this.height, this.body);
      if(this.angleDegrees != 0.0F) {
         // 0.0175 is close to π/180: 90 degrees becomes 1.575 rad here.
         this.body.setTransform(this.body.getWorldCenter().x, this.body.getWorldCenter().y, this.angleDegrees * 0.0175F);
      }

      this.manager.a(this.listener);
   }
}
