/*
 * Spawns a dynamic six-point sack and adds a SmokeCloud and a FlourSackEmitter to the current
 * scene. Each a(float) call measures speed as |vx| + |vy|. The first time that sum exceeds 6, both
 * particle objects are given new coordinates through their a field and have n set, the sound
 * plays, and a Runnable handed to physicsWorld.a gives every fixture a filter with category 4 and
 * mask 1 and makes the body static. done keeps this single-shot, and the sack's a() also calls S()
 * and a() on both particle objects.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.particles.FlourSackEmitter;
import com.bellanor.farmracer.particles.SmokeCloud;
import com.bellanor.farmracer.utils.SoundHandle;

public final class FlourSack extends PhysicsEntity
{
  private final SmokeCloud dustTrail;
  private final Filter filter;
  private final FlourSackEmitter puff;
  private final SoundHandle sound;

  public FlourSack(final float x, final float y, final float scale, final float rotation)
  {
    super(x, y, scale, rotation, ResourceManager.getInstance().getRegion("GAME_FLOURSACK"));
    this.done = false;
    this.dustTrail = new SmokeCloud(this.A_() + 27.0f, this.f() + 48.0f);
    GameContext.getInstance().currentScene.a_(this.dustTrail);
    (this.filter = new Filter()).categoryBits = 4;
    this.filter.maskBits = 1;
    this.puff = new FlourSackEmitter(this.A_() + 27.0f, this.f() + 40.0f);
    GameContext.getInstance().currentScene.a_(this.puff);
    this.sound = new SoundHandle("sfx/game/sack.ogg");
  }

  @Override
  protected final void initBody(final float angle)
  {
    final float width = this.o() * this.size / 72.0f;
    final float height = this.p() * this.size / 72.0f;
    this.fixtureDef.density = 0.2f;
    this.fixtureDef.friction = 0.2f;
    this.fixtureDef.restitution = 0.2f;
    this.body = org.andengine.d.a.a.d.a(this.physicsWorld, this, new Vector2[] {new Vector2(-0.40517f * width, 0.05625f * height), new Vector2(-0.18103f * width, -0.15625f * height), new Vector2(0.10345f * width, -0.14375f * height), new Vector2(0.2931f * width, 0.1375f * height), new Vector2(0.2931f * width, 0.45625f * height), new Vector2(-0.40517f * width, height * 0.44375f) }, BodyDef.BodyType.DynamicBody, this.fixtureDef);
    super.initBody(angle);
    PhysicsWorld.setExtraUserData(this.body, 0);
  }

  @Override
  public final void a(final float secondsElapsed)
  {
    super.a(secondsElapsed);
    // Speed is the sum of the absolute components, not the vector length: velocity (4, 3) gives 7
    // and triggers, though its length is 5, while a sack at rest never triggers.
    if (this.done || Math.abs(this.body.getLinearVelocity().x) + Math.abs(this.body.getLinearVelocity().y) <= 6.0f)
    {
      return;
    }
    this.done = true;
    // These coordinates come from the sack's current A_() and f(), not from the values read at
    // spawn in the constructor.
    this.puff.a.a(this.A_() + 27.0f, this.f() - 48.0f);
    this.b(false);
    this.c(true);
    this.puff.c(false);
    this.puff.n = true;
    this.dustTrail.a.a(this.A_() + 27.0f, this.f() - 48.0f);
    this.dustTrail.c(false);
    this.dustTrail.n = true;
    ResourceManager.getInstance().playSound(this.sound);
    this.physicsWorld.a(new Runnable()
    {
      @Override
      public final void run()
      {
        for (int i = 0; i < body.getFixtureList().size; ++i)
        {
          body.getFixtureList().get(i).setFilterData(filter);
        }
        // A static Box2D body no longer moves, so the sack stays where it triggered.
        body.setType(BodyDef.BodyType.StaticBody);
      }
    });
  }

  @Override
  public final void a()
  {
    super.a();
    this.dustTrail.S();
    this.dustTrail.a();
    this.puff.S();
    this.puff.a();
  }
}
