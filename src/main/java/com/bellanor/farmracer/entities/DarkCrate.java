/*
 * Builds a breakable crate from seven plank sprites, each with its own dynamic body welded to the
 * crate's body. The planks start asleep with a very low density, so while welded they barely
 * change how the crate moves. On a hit, a Runnable handed to physicsWorld.a restores full plank
 * density, passes every weld to physicsWorld.a, switches the crate body off, wakes the planks and
 * pushes them outward. It also swaps which sprites get b(true) and c(false). deactivate and
 * activate toggle all eight bodies together, and a() passes S() and a() to every plank before the
 * crate.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.Vehicle;

import java.util.Random;

import org.andengine.c.f.b_2;
import org.andengine.d.a.a.a.a;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

public final class DarkCrate extends PhysicsEntity {

	private b topConnector;
	private b leftConnector;
	private b rightConnector;
	private b	slantAConnector;
	private b	slantBConnector;
	private b	slantCConnector;
	private b bottomConnector;
	
	/**
	 * Each plank field is paired with a weld, a body and a connector of the same name; all four
	 * are created together in initBody.
	 */
	org.andengine.c.f.b_2 plankTop;
	private Joint topWeld;
	private Joint leftWeld;
	private Joint rightWeld;
	private Joint slantAWeld;
	private Joint slantBWeld;
	private Joint slantCWeld;
	private Joint bottomWeld;
	
	private Body topBody;
	private Body leftBody;
	private Body rightBody;
	private Body slantABody;
	private Body slantBBody;
	private Body slantCBody;
	private Body bottomBody;
	
	org.andengine.c.f.b_2 plankBottom;
	org.andengine.c.f.b_2 plankLeft;
	org.andengine.c.f.b_2 plankRight;
	org.andengine.c.f.b_2 plankSlantA;
	org.andengine.c.f.b_2 plankSlantB;
	org.andengine.c.f.b_2 plankSlantC;
	
	/**
	 * Neither scale value is read in the shown code.
	 */
	private final float widthScale = 1.2638888f;
	private final float heightScale = 0.8472222f;
	
	protected boolean hit = false;
	protected boolean shattered = false;
	protected boolean triggered = false;
	
	/**
	 * Wall-clock time of the last wood sound, used to space sounds at least one second apart.
	 */
	private long lastSoundTime;
	
	protected SoundHandle[] woodSounds;
	protected SoundHandle hitSound;
	
	private final Random random;
	
	public DarkCrate(float pX, float pY, float width, float height) {
		super(pX, pY, width, height, ResourceManager.getInstance().getRegion("GAME_DARKCRATE"));
		
		this.hit = false;
		this.triggered = false;

		this.lastSoundTime = 0l;		
		this.woodSounds = new SoundHandle[3];
		for(int i = 0; i < 3; i++) {
			woodSounds[i] = new SoundHandle("sfx/game/wood" + i + ".ogg");
		}
		
		this.hitSound = new SoundHandle("sfx/game/cratehit.ogg");
		
		this.random = new Random();
	}

	@Override
	protected final void initBody(float pRadius) {
		d(size, size * 0.95f);
		setRotation(0.0f);
		
		// The crate's own body is built from fixtureDef before the filter and density changes
		// below, so only the plank bodies get them.
		this.body = d.a(physicsWorld, this, BodyType.DynamicBody, fixtureDef);
		b_(size);
		
		final org.andengine.c.f.a.b gameLayer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;
		
		// Planks get category 0x0004 and collide only with fixtures whose category includes bit
		// 0x0001.
		fixtureDef.filter.categoryBits = (short) 0x0004;
		fixtureDef.filter.maskBits = (short) 0x0001;
		// Planks are created at density 0.01; onHit sets each plank fixture back to 1.0 once the
		// welds are handed off.
		fixtureDef.density = 0.01f;
		
		// Each plank gets its own body, welded to the crate until it is hit; 42 tags the plank bodies.
		plankTop = new b_2(getX() + 40, getY() - 23, ResourceManager.getInstance().getRegion("GAME_DARKCRATEPLANK"), GameContext.getInstance().activity.u());
		plankTop.b(false);
		plankTop.c(true);
		plankTop.f(90.0f);
		gameLayer.a_(plankTop);
		topBody = d.a(physicsWorld, plankTop, BodyType.DynamicBody, fixtureDef);
		topBody.setUserData(42);
		final WeldJointDef topJointDef = new WeldJointDef();
		// collideConnected false keeps each plank from colliding with the crate body it is welded
		// to.
		topJointDef.collideConnected = false;
		// The weld anchor is the plank's own world center, so the plank is held exactly where it
		// spawned.
		topJointDef.initialize(body, topBody, topBody.getWorldCenter());
		topWeld = physicsWorld.a(topJointDef);
		topConnector = new b(plankTop, topBody);
		
		plankBottom = new b_2(getX() + 40, getY() + 22, ResourceManager.getInstance().getRegion("GAME_DARKCRATEPLANK"), GameContext.getInstance().activity.u());
		plankBottom.f(90.0f);
		plankBottom.b(false);
		plankBottom.c(true);
		gameLayer.a_(plankBottom);
		bottomBody = d.a(physicsWorld, plankBottom, BodyType.DynamicBody, fixtureDef);
		bottomBody.setUserData(42);
		final WeldJointDef bottomJointDef = new WeldJointDef();
		bottomJointDef.collideConnected = false;
		bottomJointDef.initialize(body, bottomBody, bottomBody.getWorldCenter());
		bottomWeld = physicsWorld.a(bottomJointDef);
		bottomConnector = new b(plankBottom, bottomBody);
		
		plankLeft = new b_2(getX(), getY(), ResourceManager.getInstance().getRegion("GAME_DARKCRATEPLANK"), GameContext.getInstance().activity.u());
		plankLeft.b(false);
		plankLeft.c(true);
		gameLayer.a_(plankLeft);
		leftBody = d.a(physicsWorld, plankLeft, BodyType.DynamicBody, fixtureDef);
		leftBody.setUserData(42);
		final WeldJointDef leftJointDef = new WeldJointDef();
		leftJointDef.collideConnected = false;
		leftJointDef.initialize(body, leftBody, leftBody.getWorldCenter());
		leftWeld = physicsWorld.a(leftJointDef);
		leftConnector = new b(plankLeft, leftBody);
		
		plankRight = new b_2(getX() + 78, getY(), ResourceManager.getInstance().getRegion("GAME_DARKCRATEPLANK"), GameContext.getInstance().activity.u());
		plankRight.b(false);
		plankRight.c(true);
		gameLayer.a_(plankRight);
		rightBody = d.a(physicsWorld, plankRight, BodyType.DynamicBody, fixtureDef);
		rightBody.setUserData(42);
		final WeldJointDef rightJointDef = new WeldJointDef();
		rightJointDef.collideConnected = false;
		rightJointDef.initialize(body, rightBody, rightBody.getWorldCenter());
		rightWeld = physicsWorld.a(rightJointDef);
		rightConnector = new b(plankRight, rightBody);
		
		plankSlantA = new b_2(getX() + 20, getY(), ResourceManager.getInstance().getRegion("GAME_DARKCRATEPLANK"), GameContext.getInstance().activity.u());
		plankSlantA.b(false);
		plankSlantA.c(true);
		plankSlantA.f(-45.0f);
		gameLayer.a_(plankSlantA);
		slantABody = d.a(physicsWorld, plankSlantA, BodyType.DynamicBody, fixtureDef);
		slantABody.setUserData(42);
		final WeldJointDef slantAJointDef = new WeldJointDef();
		slantAJointDef.collideConnected = false;
		slantAJointDef.initialize(body, slantABody, slantABody.getWorldCenter());
		slantAWeld = physicsWorld.a(slantAJointDef);
		slantAConnector = new b(plankSlantA, slantABody);
		
		plankSlantB = new b_2(getX() + 39, getY(), ResourceManager.getInstance().getRegion("GAME_DARKCRATEPLANK"), GameContext.getInstance().activity.u());
		plankSlantB.b(false);
		plankSlantB.c(true);
		plankSlantB.f(-45.0f);
		gameLayer.a_(plankSlantB);
		slantBBody = d.a(physicsWorld, plankSlantB, BodyType.DynamicBody, fixtureDef);
		slantBBody.setUserData(42);
		final WeldJointDef slantBJointDef = new WeldJointDef();
		slantBJointDef.collideConnected = false;
		slantBJointDef.initialize(body, slantBBody, slantBBody.getWorldCenter());
		slantBWeld = physicsWorld.a(slantBJointDef);
		slantBConnector = new b(plankSlantB, slantBBody);
		
		plankSlantC = new b_2(getX() + 58, getY(), ResourceManager.getInstance().getRegion("GAME_DARKCRATEPLANK"), GameContext.getInstance().activity.u());
		plankSlantC.b(false);
		plankSlantC.c(true);
		plankSlantC.f(-45.0f);
		gameLayer.a_(plankSlantC);
		slantCBody = d.a(physicsWorld, plankSlantC, BodyType.DynamicBody, fixtureDef);
		slantCBody.setUserData(42);
		final WeldJointDef slantCJointDef = new WeldJointDef();
		slantCJointDef.collideConnected = false;
		slantCJointDef.initialize(body, slantCBody, slantCBody.getWorldCenter());
		slantCWeld = physicsWorld.a(slantCJointDef);
		slantCConnector = new b(plankSlantC, slantCBody);
		
		// fixtureDef is shared state, so the density is put back to 1.0 before super.initBody
		// reads it; the filter bits set above are left as they are.
		fixtureDef.density = 1.0f;

		// The planks start asleep so the welded group does not simulate them until the hit wakes
		// them.
		topBody.setAwake(false);
		leftBody.setAwake(false);
		rightBody.setAwake(false);
		slantABody.setAwake(false);
		slantBBody.setAwake(false);
		slantCBody.setAwake(false);
		bottomBody.setAwake(false);
		
		super.initBody(pRadius);
		
		// The connectors are passed to physicsWorld.a only after super.initBody has run.
		physicsWorld.a(topConnector);
		physicsWorld.a(leftConnector);
		physicsWorld.a(rightConnector);
		physicsWorld.a(slantAConnector);
		physicsWorld.a(slantBConnector);
		physicsWorld.a(slantCConnector);
		physicsWorld.a(bottomConnector);
	}
	
	@Override
	public final void onHit() {
		super.onHit();
		
		// The delay is measured from the last sound played, so repeated hits within 1000 ms stay
		// silent; nextInt(3) gives 0 to 2, matching the three wood sounds loaded.
		if(System.currentTimeMillis() - lastSoundTime > 1000l) {
			lastSoundTime = System.currentTimeMillis();
			ResourceManager.getInstance().playSound(woodSounds[random.nextInt(3)]);
		}
		
		// The sum is signed, not a magnitude: a vehicle velocity of (10, -2) gives 8, and a
		// negative sum makes the force below point toward the crate instead of away.
		this.fallSpeed = Vehicle.getInstance().getVelocity().x + Vehicle.getInstance().getVelocity().y;
		
		physicsWorld.a(new Runnable() {
			@Override
			public final void run() {
				// After the first run the crate body is inactive, so later hits only replay the
				// sound and update fallSpeed.
				if(!body.isActive()) return;
				// Each plank has exactly one fixture, since each plank body was built from one
				// fixtureDef.
				topBody.getFixtureList().get(0).setDensity(1.0f);
				topBody.resetMassData();
				leftBody.getFixtureList().get(0).setDensity(1.0f);
				leftBody.resetMassData();
				rightBody.getFixtureList().get(0).setDensity(1.0f);
				rightBody.resetMassData();
				slantABody.getFixtureList().get(0).setDensity(1.0f);
				slantABody.resetMassData();
				slantBBody.getFixtureList().get(0).setDensity(1.0f);
				slantBBody.resetMassData();
				slantCBody.getFixtureList().get(0).setDensity(1.0f);
				slantCBody.resetMassData();
				bottomBody.getFixtureList().get(0).setDensity(1.0f);
				bottomBody.resetMassData();
				
				physicsWorld.a(topWeld);
				physicsWorld.a(leftWeld);
				physicsWorld.a(rightWeld);
				physicsWorld.a(slantAWeld);
				physicsWorld.a(slantBWeld);
				physicsWorld.a(slantCWeld);
				physicsWorld.a(bottomWeld);

				body.setAwake(false);
				body.setActive(false);
				topBody.setAwake(true);
				leftBody.setAwake(true);
				rightBody.setAwake(true);
				slantABody.setAwake(true);
				slantBBody.setAwake(true);
				slantCBody.setAwake(true);
				bottomBody.setAwake(true);
				
				plankTop.b(true);
				plankTop.c(false);
				plankBottom.b(true);
				plankBottom.c(false);
				plankLeft.b(true);
				plankLeft.c(false);
				plankRight.b(true);
				plankRight.c(false);
				plankSlantA.b(true);
				plankSlantA.c(false);
				plankSlantB.b(true);
				plankSlantB.c(false);
				plankSlantC.b(true);
				plankSlantC.c(false);
				b(false);
				c(true);
				
				// Scatter the loose planks around the crate, weaker with distance.
				if(!shattered) {
					// The query box spans 5 units on each side of the crate's center, a 10 × 10
					// area.
					final float x0 = body.getWorldCenter().x - 5.0f;
					final float y0 = body.getWorldCenter().y - 5.0f;
					final float x1 = body.getWorldCenter().x + 5.0f;
					final float y1 = body.getWorldCenter().y + 5.0f;
					physicsWorld.a(new QueryCallback() {
						@Override
						public boolean reportFixture(final Fixture pFixture) {
							// Force is measured from the crate's local point (-1, 1), not from its
							// center.
							final Vector2 center = body.getWorldPoint(new Vector2(-1.0f, 1.0f));
							final Body b = pFixture.getBody();
							// Skips any fixture that is not on an active dynamic body tagged 42,
							// so only planks are pushed and the query goes on to the next fixture.
							if(!b.isActive() || !b.getType().equals(BodyType.DynamicBody) || b.getUserData() == null || !b.getUserData().equals(42)) return true;
							final Vector2 objectCenter = b.getWorldCenter();
							final Vector2 dragForce = a.a(0.0f, 0.0f);
							Vector2 tmpVector = objectCenter.sub(center);
							// The strength is the squared distance, floored at 0.1 so a plank at
							// the center does not divide by zero.
							float stregth = tmpVector.len2();
							tmpVector = tmpVector.nor();
							if(stregth < 0.1f) stregth = 0.1f;
							// Example: a plank 2 units away with fallSpeed 8 gets 8 / 4 = 2 along
							// the unit direction; at 0.1 units it gets 8 / 0.1 = 80.
							dragForce.add(tmpVector.scl(fallSpeed / stregth));
							b.applyForceToCenter(dragForce, true);
							a.a(dragForce);
							return true;
						}
					}, x0, y0, x1, y1);
				}
			}
		});
	}
	
	@Override
	public final void deactivate() {
		// Body flags change inside the Runnable, but active and b(false) change right away, so the
		// entity reads as inactive before its bodies do.
		physicsWorld.a(new Runnable() {
			@Override
			public final void run() {
				body.setActive(false);
				body.setAwake(false);
				topBody.setActive(false);
				topBody.setAwake(false);
				leftBody.setActive(false);
				leftBody.setAwake(false);
				rightBody.setActive(false);
				rightBody.setAwake(false);
				slantABody.setActive(false);
				slantABody.setAwake(false);
				slantBBody.setActive(false);
				slantBBody.setAwake(false);
				slantCBody.setActive(false);
				slantCBody.setAwake(false);
				bottomBody.setActive(false);
				bottomBody.setAwake(false);
			}	
		});
		this.active = false;
		this.b(false);
	}

	@Override
	public final void activate() {
		// Re-enables the crate body along with the planks, so a crate that has already broken
		// would get its body switched back on here.
		physicsWorld.a(new Runnable() {
			@Override
			public final void run() {
				body.setActive(true);
				body.setAwake(true);
				topBody.setActive(true);
				topBody.setAwake(true);
				leftBody.setActive(true);
				leftBody.setAwake(true);
				rightBody.setActive(true);
				rightBody.setAwake(true);
				slantABody.setActive(true);
				slantABody.setAwake(true);
				slantBBody.setActive(true);
				slantBBody.setAwake(true);
				slantCBody.setActive(true);
				slantCBody.setAwake(true);
				bottomBody.setActive(true);
				bottomBody.setAwake(true);
			}	
		});
		this.active = true;
		this.c(false);
		this.b(true);
	}
	
	@Override
	public final void a() {
		// Planks are handled before the crate itself and super.a().
		plankTop.S();
		plankBottom.S();
		plankLeft.S();
		plankRight.S();
		plankSlantA.S();
		plankSlantB.S();
		plankSlantC.S();
		
		// All seven S() calls finish before any plank a() call runs.
		plankTop.a();
		plankBottom.a();
		plankLeft.a();
		plankRight.a();
		plankSlantA.a();
		plankSlantB.a();
		plankSlantC.a();
		
		S();
		super.a();
	}
}
