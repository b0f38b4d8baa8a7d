/*
 * A dynamic barrel that explodes once its body's summed speed |vx| + |vy| exceeds 6. A green smoke
 * sprite follows it each frame until then. On explosion it plays a puff sequence, repositions the
 * shard emitter and the splat puff, and plays a sound. It then hands physicsWorld.a a Runnable
 * that makes the barrel static and narrowly colliding and pushes nearby dynamic bodies away. The
 * smoke and puff go on the current GameScene2's gameLayer, while the shard and splat emitters are
 * added to the scene itself. done is both the explode-once latch and the guard inside the
 * Runnable.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.particles.ExplosionEmitter;
import com.bellanor.farmracer.particles.ExplosiveParticleEmitter;
import com.bellanor.farmracer.particles.SmokePuff2;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.DriverRagdoll;
import com.bellanor.farmracer.vehicles.Vehicle;

import org.andengine.c.a.a;
import org.andengine.c.a.n;
import org.andengine.c.a.p;
import org.andengine.c.a.q;
import org.andengine.c.f.b_2;

public final class ToxicBarrel extends PhysicsEntity {
	private final b_2 smokeSprite;
	private final ExplosionEmitter puffSprite;
	private final ExplosiveParticleEmitter shardSprite;
	private final SmokePuff2 splatSprite;

	/**
	 * After the explosion, the barrel's fixtures collide only with fixtures whose category has bit
	 * 0x0001 and whose mask has bit 0x0004.
	 */
	private final Filter nonCollideFilter;
	private final SoundHandle explosionSound;

	public ToxicBarrel(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight, 
				ResourceManager.getInstance().getRegion("GAME_TOXICBARREL"));

		done = false;

		smokeSprite = new b_2(0, 0, 
				ResourceManager.getInstance().getRegion("GAME_GREENSMOKE"), GameContext.getInstance().activity.u());
		smokeSprite.b_(4f);

		((GameScene2)GameContext.getInstance().currentScene).gameLayer.b(smokeSprite);

		nonCollideFilter = new Filter();
		nonCollideFilter.categoryBits = 0x0004;
		nonCollideFilter.maskBits = 0x0001;

		puffSprite = new ExplosionEmitter();
		puffSprite.b(false);
		puffSprite.c(true);

		((GameScene2)GameContext.getInstance().currentScene).gameLayer.b(puffSprite);

		// Built at +40 on f(), but the explosion moves it to -40, so its start point is not where
		// it fires.
		shardSprite = new ExplosiveParticleEmitter(A_() + 24, f() + 40);
		GameContext.getInstance().currentScene.a_(shardSprite);

		splatSprite = new SmokePuff2(A_() + 24, f() + 40);
		GameContext.getInstance().currentScene.a_(splatSprite);

		explosionSound = new SoundHandle("sfx/game/explosion.ogg");
	}


	@Override
	protected void initBody(float zIndex) {
		// Setup Box2D body		
		d(size * 0.95f, size * 0.95f);
		f(0f);

		body = org.andengine.d.a.a.d.a(physicsWorld, this, 
				BodyType.DynamicBody, fixtureDef);

		b_(size);

		super.initBody(zIndex);
		
		PhysicsWorld.setExtraUserData(body, 0);
	}


	@Override
	public void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);

		if (!done) {
			// Runs only until the explosion, keeping the smoke at offset (8, 24) from the barrel.
			smokeSprite.g_(A_() + 8, f() + 24);
			smokeSprite.f(y());

			// If hit hard enough
			if (Math.abs(body.getLinearVelocity().x) + Math.abs(body.getLinearVelocity().y) > 6.0f) {
				// Set first so that this block, and the Runnable it hands over, happen once per
				// barrel.
				done = true;

				smokeSprite.b(false);
				smokeSprite.c(true);

				puffSprite.g_(A_() + -56, f() - 40);
				shardSprite.setPosition(A_() + 24, f() - 40f);
				puffSprite.c(false);
				puffSprite.b(true);

				b(false);
				c(true);

				shardSprite.stop();
				puffSprite.b(true);
				// The second step carries puffSprite.finishListener, so that listener is attached
				// only to the end of the sequence.
				puffSprite.a(new q(
						new n(
								new p(0.1f, 0.05f, 2.5f), 
								new a(0.1f, 1f, 0.3f)
						),
						new n(
								new p(0.1f, 2.5f, 0.05f, puffSprite.finishListener), 
								new a(0.1f, 0.3f, 1f)
						)
				));

				splatSprite.shape.a(A_() + 24, f() - 40);
				splatSprite.c(false);
				splatSprite.n = true;

				ResourceManager.getInstance().playSound(explosionSound);

				physicsWorld.a(new Runnable() {
					@Override
					public void run() {
						for (int fixture = 0; fixture < body.getFixtureList().size; fixture++) {
							body.getFixtureList().get(fixture).setFilterData(nonCollideFilter);
						}

						// The type is changed before the query below, so the barrel no longer
						// passes the DynamicBody test and is not pushed by its own blast.
						body.setType(BodyType.StaticBody);

						// Apply explosive force to surroundings
						if (done) {
							// The query box is 10 by 10 world units, centred on the barrel.
							float minX = body.getWorldCenter().x - 5f;
							float minY = body.getWorldCenter().y - 5f;
							float maxX = body.getWorldCenter().x + 5f;
							float maxY = body.getWorldCenter().y + 5f;
							physicsWorld.a(new QueryCallback() {

								@Override
								public boolean reportFixture(Fixture pFixture) {
									Vector2 center = body.getWorldCenter();
									Body otherBody = pFixture.getBody();
									// Only active dynamic bodies with non-null user data are
									// pushed, and never the vehicle or the driver ragdoll.
									if (otherBody.isActive() && otherBody.getType().equals(BodyType.DynamicBody) 
											&& otherBody.getUserData() != null
											&& !(otherBody.getUserData() instanceof Vehicle)
											&& !(otherBody.getUserData() instanceof DriverRagdoll)) {
										Vector2 ocenter = otherBody.getWorldCenter();
										Vector2 center2 = new Vector2(0f, 0f);
										Vector2 dir = ocenter.sub(center);

										// Force falls off with the squared distance
										float speedBonus = 20f;
										float distSq = dir.len2();
										if (distSq < 0.1f) { distSq = 0.1f; }

										// center2 starts at zero, so the result is just the scaled
										// direction.
										Vector2 vel = center2.add(dir.nor().scl(speedBonus / distSq));

										otherBody.applyForceToCenter(vel, true);
									}
									// Returning true keeps the query going, so a body with several
									// fixtures in the box receives the force once per fixture.
									return true;
								}

							}, minX, minY, maxX, maxY);
						}
					}
				});
			}
		}
	}

	@Override
	public void a() {
		super.a();

		puffSprite.S();
		puffSprite.a();
		smokeSprite.S();
		smokeSprite.a();
		shardSprite.S();
		shardSprite.a();
		splatSprite.S();
		splatSprite.a();
	}
}
