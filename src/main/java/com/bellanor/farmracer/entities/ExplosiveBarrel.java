package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.particles.ExplosionEmitter;
import com.bellanor.farmracer.particles.ExplosiveParticleEmitter;
import com.bellanor.farmracer.particles.SmokePuff;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.DriverRagdoll;
import com.bellanor.farmracer.vehicles.Vehicle;
import org.andengine.c.a.a;
import org.andengine.c.a.n;
import org.andengine.c.a.p;
import org.andengine.c.a.q;
import org.andengine.d.a.a.d;

/**
 * Barrel that explodes once, the first time its body moves faster than the threshold in a(float).
 * After that it stays hidden and static.
 */
public final class ExplosiveBarrel extends PhysicsEntity {
	private final Filter collisionFilter;
	private final ExplosionEmitter barrelSprite;
	private final ExplosiveParticleEmitter fuseSprite;
	private final SmokePuff sparkSprite;
	private final SoundHandle explosionSound;
	
	/**
	 * The effect entities are created hidden or idle here and only started on firing. Their
	 * offsets are relative to the barrel's position at that moment.
	 */
	public ExplosiveBarrel(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_EXPLOSIVEBARREL"));
		done = false;
		barrelSprite = new ExplosionEmitter();
		barrelSprite.b(false);
		barrelSprite.c(true);
		((GameScene2) GameContext.getInstance().currentScene).gameLayer.b(barrelSprite);
		// This filter is applied once the barrel has fired: category 4, colliding only with
		// category-1 fixtures.
		collisionFilter = new Filter();
		collisionFilter.categoryBits = 4;
		collisionFilter.maskBits = 1;
		this.fuseSprite = new ExplosiveParticleEmitter(getX() + 24f, getY() + 40f);
		GameContext.getInstance().currentScene.a_(fuseSprite);
		this.sparkSprite = new SmokePuff(getX() + 24f, getY() + 40f);
		GameContext.getInstance().currentScene.a_(sparkSprite);
		explosionSound = new SoundHandle("sfx/game/explosion.ogg");
	}
	
	@Override
	protected final void initBody(float pX) {
		// The body is built at 95% scale so the collision shape is a little smaller than the
		// sprite. The full scale is restored before super.initBody.
		setScale(size * 0.95f, size * 0.95f);
		setRotation(0f);
		body = d.a(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
		setScale(size);
		super.initBody(pX);
		PhysicsWorld.setExtraUserData(body, 0);
	}
	
	@Override
	public final void a(float pX) {
		super.a(pX);
		// done is set before any effect starts, so the explosion runs at most once.
		if (done) return;
		// Speed is |vx| + |vy| rather than the true length. A velocity of (4, -3) gives 7 and
		// fires, and a diagonal move fires from about 4.24 true speed (6 / sqrt 2).
		float speed = Math.abs(body.getLinearVelocity().x) + Math.abs(body.getLinearVelocity().y);
		if (speed > 6f) {
			done = true;
			barrelSprite.setPosition(getX() - 56f, getY() - 40f);
			fuseSprite.setPosition(getX() + 24f, getY() - 40f);
			barrelSprite.c(false);
			barrelSprite.b(true);
			// From here on only the effects are drawn and updated, not the barrel itself.
			this.b(false);
			this.c(true);
			fuseSprite.stop();
			barrelSprite.b(true);
			barrelSprite.registerEntityModifier(
				new q(
					new n(new p(0.2f, 0.05f, 2.5f), new a(0.2f, 1f, 0.3f)),
					new n(new p(0.2f, 2.5f, 0.05f, barrelSprite.finishListener), new a(0.2f, 0.3f, 1f))
				)
			);
			sparkSprite.shape.a(getX() + 24f, getY() - 40f);
			sparkSprite.c(false);
			sparkSprite.n = true;
			ResourceManager.getInstance().playSound(explosionSound);
			// Filter and body type changes go through a(Runnable) instead of running inside
			// a(float). Box2D does not allow changing a body's type while the world is stepping.
			physicsWorld.a(new Runnable() {
				@Override
				public final void run() {
					// The remains then touch only category-1 fixtures and, being static, no longer
					// move.
					for (int i = 0; i < body.getFixtureList().size; i++) {
						body.getFixtureList().get(i).setFilterData(collisionFilter);
					}
					body.setType(BodyDef.BodyType.StaticBody);
					// Pushes nearby dynamic bodies away from the barrel's center
					if (done) {
						float minX = body.getWorldCenter().x - 5f;
						float minY = body.getWorldCenter().y - 5f;
						float maxX = body.getWorldCenter().x + 5f;
						float maxY = body.getWorldCenter().y + 5f;
						physicsWorld.a(
							new QueryCallback() {
								@Override
								public final boolean reportFixture(Fixture fixture) {
									Vector2 center = body.getWorldCenter();
									Body b = fixture.getBody();
									if (b.isActive() && b.getType().equals(BodyDef.BodyType.DynamicBody)) {
										if (b.getUserData() != null && !(b.getUserData() instanceof Vehicle) && !(b.getUserData() instanceof DriverRagdoll)) {
											Vector2 pos = b.getWorldCenter();
											Vector2 force = new Vector2(0f, 0f);
											Vector2 diff = pos.sub(center);
											float f2 = diff.len2();
											// Force magnitude is 20 / squared distance, e.g.
											// distance 2 gives 20 / 4 = 5. The 0.1 floor caps it
											// at 200 when the centres nearly coincide.
											if (f2 < 0.1f) f2 = 0.1f;
											b.applyForceToCenter(force.add(diff.nor().scl(20f / f2)), true);
										}
									}
									return true;
								}
							},
							minX,
							minY,
							maxX,
							maxY
						);
					}
				}
			});
		}
	}
	
	/**
	 * The effect entities were attached to the scene on their own, so they are released and
	 * disposed here as well as the barrel.
	 */
	@Override
	public final void a() {
		super.a();
		barrelSprite.S();
		barrelSprite.a();
		fuseSprite.S();
		fuseSprite.a();
		sparkSprite.S();
		sparkSprite.a();
	}
}
