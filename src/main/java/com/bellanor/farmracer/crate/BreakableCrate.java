/*
 * Models a wooden crate as one crate body plus eight plank bodies welded to it, which break loose
 * and push nearby bodies when a plank moves fast. onType builds the plank sprites, createBody
 * places them and gives each one a dynamic body welded to the crate body, and setup registers
 * sprite-body connectors and puts the planks to sleep, so these three must run in that order. The
 * per-frame a(float) wakes everything when the vehicle gets within 3000 of spawnX and calls
 * detachFixture on a fast plank. It later deactivates the pieces in stages timed from
 * settleDeadline. removeListener and a() undo what setup and createBody registered.
 */
package com.bellanor.farmracer.crate;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.PhysicsBody;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.Vehicle;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.f.b_2;

public final class BreakableCrate extends PhysicsBody {
	/**
	 * Eight plank sprites laid out in onType: three rows of two planks, plus two side planks that
	 * use the lighter region.
	 */
	private b_2 bottomLeftPlank;
	private b_2 bottomRightPlank;
	private b_2 topLeftPlank;
	private b_2 topRightPlank;
	
	private b_2 midLeftPlank;
	private b_2 midRightPlank;
	private b_2 sideLeftPlank;
	private b_2 sideRightPlank;
	
	/**
	 * Set true in the constructor; the collapse in detachFixture goes ahead only while it is true.
	 */
	boolean armed = false;

	/**
	 * Dynamic bodies made in createBody, one per plank sprite and in the same order as
	 * plankBodies; each carries user data 20 so the blast query in detachFixture picks it up.
	 */
	Body topLeftBody;
	Body topRightBody;
	Body midLeftBody;
	Body midRightBody;
	Body bottomLeftBody;
	Body bottomRightBody;
	Body sideLeftBody;
	Body sideRightBody;
	/**
	 * Built in setup from each plank sprite and its body, registered with the manager there and
	 * unregistered in removeListener.
	 */
	private org.andengine.d.a.a.b topLeftConnector;
	private org.andengine.d.a.a.b topRightConnector;
	private org.andengine.d.a.a.b midLeftConnector;
	private org.andengine.d.a.a.b midRightConnector;
	private org.andengine.d.a.a.b bottomLeftConnector;
	private org.andengine.d.a.a.b bottomRightConnector;
	private org.andengine.d.a.a.b sideLeftConnector;
	private org.andengine.d.a.a.b sideRightConnector;

	/**
	 * Weld joints from createBody that hold each plank body to the crate body until detachFixture
	 * hands them to the manager.
	 */
	private Joint weldBottomLeft;
	private Joint weldBottomRight;
	private Joint weldSideLeft;
	private Joint weldSideRight;
	private Joint weldTopLeft;
	private Joint weldTopRight;
	private Joint weldMidLeft;
	private Joint weldMidRight;
	private FixtureDef fixtureDef;
	/**
	 * The same eight plank bodies, looped over by a(float) when it sets the debris filter; a()
	 * sets this to null.
	 */
	private ArrayList<Body> plankBodies;
	/**
	 * Set once in the deferred collapse of detachFixture; after that detachFixture does nothing
	 * and a(float) no longer wakes the bodies.
	 */
	private boolean collapsed = false;
	private boolean triggered = false;

	private float spawnX;

	/**
	 * Wall-clock ms that the settle stages in a(float) count from; 0 means unset. It is set at
	 * most once, either by the collapse or when the vehicle passes spawnX.
	 */
	private long settleDeadline = 0L;
	/**
	 * Time of the last wood sound, used to play at most one per second.
	 */
	private long lastSoundTime;
	private SoundHandle[] woodSounds;
	private SoundHandle crateHitSound;
	/**
	 * True while the planks are meant to be inactive; while it is true the collapse skips the
	 * blast query.
	 */
	private boolean bodiesInactive;
	/**
	 * Set the first time a(float) reaches the settle window, so the filter change is queued once
	 * and the later deactivation stage can run.
	 */
	private boolean countdownStarted = false;
	private final Random random;
	private boolean activated;
	final Filter debrisFilter;
	
	/**
	 * Force scale picked per body inside the blast query: 3 for plank bodies, 0.75 for bodies
	 * tagged 3.
	 */
	float pushStrength;

	/**
	 * Passes 20 and a 131 by 66 size to the base class and loads six sounds, wood0 to wood5, so
	 * detachFixture can pick one with random.nextInt(6).
	 */
	public BreakableCrate(float x, float y, float scale, float angleDegrees) {
		super(20, x, y, 131f, 66f, scale, angleDegrees);

		this.spawnX = x;
		armed = true;
		triggered = false;
		lastSoundTime = 0;
		woodSounds = new SoundHandle[6];
		
		for(int i= 0; i < 6; i++) {
			woodSounds[i] = new SoundHandle("sfx/game/wood" + i + ".ogg");
		}
		crateHitSound = new SoundHandle("sfx/game/cratehit.ogg");
		random = new Random();
		activated = false;
		debrisFilter = new Filter();
		debrisFilter.categoryBits = 4;
		debrisFilter.maskBits = 1;
	}
	
	/**
	 * Builds the eight plank sprites at fixed local offsets and attaches them to this entity. The
	 * rows sit at y 0, -22 and -44 with the left and right planks 65 apart, and the side planks
	 * sit at x -23 and 88. The parameter is not read, and createBody relies on these sprites
	 * existing.
	 */
	@Override
	public void onType(int crateNumber) {
		topLeftPlank = new b_2(0, 0, ResourceManager.getInstance().getRegion("GAME_NEWCRATEPLANKV"), GameContext
				.getInstance().activity.u());
		a_(topLeftPlank);

		topRightPlank = new b_2(65, 0, ResourceManager.getInstance().getRegion("GAME_NEWCRATEPLANKV"), GameContext
				.getInstance().activity.u());
		a_(topRightPlank);

		midLeftPlank = new b_2(0, -22, ResourceManager.getInstance().getRegion("GAME_NEWCRATEPLANKV"), GameContext
				.getInstance().activity.u());
		a_(midLeftPlank);

		midRightPlank = new b_2(65, -22, ResourceManager.getInstance().getRegion("GAME_NEWCRATEPLANKV"), GameContext
				.getInstance().activity.u());
		a_(midRightPlank);

		bottomLeftPlank = new b_2(0, -44, ResourceManager.getInstance().getRegion("GAME_NEWCRATEPLANKV"), GameContext
				.getInstance().activity.u());
		a_(bottomLeftPlank);

		bottomRightPlank = new b_2(65, -44, ResourceManager.getInstance().getRegion("GAME_NEWCRATEPLANKV"), GameContext
				.getInstance().activity.u());
		a_(bottomRightPlank);

		sideLeftPlank = new b_2(-23, -26, ResourceManager.getInstance().getRegion("GAME_NEWCRATEPLANK_LIGHTV"),
				GameContext.getInstance().activity.u());
		sideLeftPlank.f(90);
		a_(sideLeftPlank);

		sideRightPlank = new b_2(88, -26, ResourceManager.getInstance().getRegion("GAME_NEWCRATEPLANK_LIGHTV"),
				GameContext.getInstance().activity.u());
		sideRightPlank.f(90);
		a_(sideRightPlank);
	}

	/**
	 * Builds a kinematic crate body with two extra box fixtures, then one dynamic body per plank,
	 * each welded to the crate body. It must run after onType and before setup, which uses the
	 * bodies made here.
	 */
	@Override
	public void createBody() {

		fixtureDef = org.andengine.d.a.a.d.a(0.3f, 0.1f, 1f, false, (short) 8, (short) 11, (short) 0);
		plankBodies = new ArrayList<Body>();
		body = org.andengine.d.a.a.d.a(manager, A_(), f(), 131f, 15, 0, BodyType.KinematicBody, fixtureDef);
		PolygonShape moveableAreaShape = new PolygonShape();
		// Two tall boxes mirrored at x -0.78 and 0.78, both lowered by 0.37, with a half-height
		// about 4.4 times the half-width, added as further fixtures of the crate body.
		moveableAreaShape.setAsBox(0.104166664f, 0.45833334f, org.andengine.d.a.a.a.a.a(-0.78f, -0.37f), 0);
		fixtureDef.shape = moveableAreaShape;
		body.createFixture(fixtureDef);
		// Box2D copies the shape into the fixture, so the shape can be disposed right after
		// createFixture.
		moveableAreaShape.dispose();

		moveableAreaShape = new PolygonShape();
		moveableAreaShape.setAsBox(0.104166664f, 0.45833334f, org.andengine.d.a.a.a.a.a(0.78f, -0.37f), 0);
		fixtureDef.shape = moveableAreaShape;
		body.createFixture(fixtureDef);
		moveableAreaShape.dispose();
		
		org.andengine.c.f.a.b overlayLayer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;
		// The filter changes only after the crate body's fixtures exist, so category 4 and mask 1
		// can reach only fixtures built from fixtureDef from here on. In Box2D such a fixture
		// collides only with fixtures whose category has bit 1 and whose mask has bit 4.
		fixtureDef.filter.categoryBits = 4;
		fixtureDef.filter.maskBits = 1;

		topLeftPlank.S();

		// Every plank is moved by the crate's value plus its own, less the same 65 and 7.5, so the
		// spacing between planks set in onType is kept.
		topLeftPlank.g_(A_() + topLeftPlank.A_() - 65f, f() + topLeftPlank.f() - 7.5f);
		overlayLayer.a_(topLeftPlank);
		topLeftBody = org.andengine.d.a.a.d.a(manager, topLeftPlank, BodyType.DynamicBody, fixtureDef);
		plankBodies.add(topLeftBody);

		topRightPlank.S();

		topRightPlank.g_(A_() + topRightPlank.A_() - 65f, f() + topRightPlank.f() - 7.5f);
		overlayLayer.a_(topRightPlank);
		topRightBody = org.andengine.d.a.a.d.a(manager, topRightPlank, BodyType.DynamicBody, fixtureDef);
		plankBodies.add(topRightBody);

		midLeftPlank.S();

		midLeftPlank.g_(A_() + midLeftPlank.A_() - 65f, f() + midLeftPlank.f() - 7.5f);
		overlayLayer.a_(midLeftPlank);
		midLeftBody = org.andengine.d.a.a.d.a(manager, midLeftPlank, BodyType.DynamicBody, fixtureDef);
		plankBodies.add(midLeftBody);

		midRightPlank.S();

		midRightPlank.g_(A_() + midRightPlank.A_() - 65f, f() + midRightPlank.f() - 7.5f);
		overlayLayer.a_(midRightPlank);
		midRightBody = org.andengine.d.a.a.d.a(manager, midRightPlank, BodyType.DynamicBody, fixtureDef);
		plankBodies.add(midRightBody);

		bottomLeftPlank.S();

		bottomLeftPlank.g_(A_() + bottomLeftPlank.A_() - 65f, f() + bottomLeftPlank.f() - 7.5f);
		overlayLayer.a_(bottomLeftPlank);

		bottomLeftBody = org.andengine.d.a.a.d.a(manager, bottomLeftPlank, BodyType.DynamicBody, fixtureDef);
		plankBodies.add(bottomLeftBody);

		bottomRightPlank.S();

		bottomRightPlank.g_(A_() + bottomRightPlank.A_() - 65f, f() + bottomRightPlank.f() - 7.5f);
		overlayLayer.a_(bottomRightPlank);
		bottomRightBody = org.andengine.d.a.a.d.a(manager, bottomRightPlank, BodyType.DynamicBody, fixtureDef);
		plankBodies.add(bottomRightBody);

		sideLeftPlank.S();

		sideLeftPlank.g_(A_() + sideLeftPlank.A_() - 65f, f() + sideLeftPlank.f() - 7.5f);
		overlayLayer.a_(sideLeftPlank);

		sideLeftBody = org.andengine.d.a.a.d.a(manager, sideLeftPlank, BodyType.DynamicBody, fixtureDef);
		plankBodies.add(sideLeftBody);

		sideRightPlank.S();

		sideRightPlank.g_(A_() + sideRightPlank.A_() - 65f, f() + sideRightPlank.f() - 7.5f);
		overlayLayer.a_(sideRightPlank);
		sideRightBody = org.andengine.d.a.a.d.a(manager, sideRightPlank, BodyType.DynamicBody, fixtureDef);
		plankBodies.add(sideRightBody);

		// Weld each plank body to the crate body
		WeldJointDef weldDef = new WeldJointDef();
		// collideConnected false stops the crate body and each welded plank from colliding with
		// each other; each anchor is the plank's own world center.
		weldDef.collideConnected = false;
		weldDef.initialize(body, topLeftBody, topLeftBody.getWorldCenter());
		weldTopLeft = manager.a(weldDef);

		weldDef = new WeldJointDef();
		weldDef.collideConnected = false;
		weldDef.initialize(body, topRightBody, topRightBody.getWorldCenter());
		weldTopRight = manager.a(weldDef);

		weldDef = new WeldJointDef();
		weldDef.collideConnected = false;
		weldDef.initialize(body, midLeftBody, midLeftBody.getWorldCenter());
		weldMidLeft = manager.a(weldDef);

		weldDef = new WeldJointDef();
		weldDef.collideConnected = false;
		weldDef.initialize(body, midRightBody, midRightBody.getWorldCenter());
		weldMidRight = manager.a(weldDef);

		weldDef = new WeldJointDef();
		weldDef.collideConnected = false;
		weldDef.initialize(body, bottomLeftBody, bottomLeftBody.getWorldCenter());
		weldBottomLeft = manager.a(weldDef);

		weldDef = new WeldJointDef();
		weldDef.collideConnected = false;
		weldDef.initialize(body, bottomRightBody, bottomRightBody.getWorldCenter());
		weldBottomRight = manager.a(weldDef);
		
		weldDef = new WeldJointDef();
		weldDef.collideConnected = false;
		weldDef.initialize(body, sideLeftBody, sideLeftBody.getWorldCenter());
		weldSideLeft = manager.a(weldDef);
		
		weldDef = new WeldJointDef();
		weldDef.collideConnected = false;
		weldDef.initialize(body, sideRightBody, sideRightBody.getWorldCenter());
		weldSideRight = manager.a(weldDef);

		// User data 20 tags plank bodies; the blast query in detachFixture pushes only bodies
		// tagged 20 or 3.
		topLeftBody.setUserData(20);
		topRightBody.setUserData(20);
		midLeftBody.setUserData(20);
		midRightBody.setUserData(20);
		bottomLeftBody.setUserData(20);
		bottomRightBody.setUserData(20);
		sideLeftBody.setUserData(20);
		sideRightBody.setUserData(20);
	}

	@Override
	public void attachFixture(Fixture fixture) {
		// Nothing
	}

	/**
	 * Collapses the crate. It plays a throttled wood sound, then queues the physics change, and it
	 * is called from a(float) whenever the top-left plank moves faster than 8 on either axis.
	 */
	@Override
	public void detachFixture() {
		if (collapsed) {
			return;
		}

		// Because lastSoundTime starts at 0, the first call always plays. After that a call plays
		// only if more than 1000 ms have passed, so a hit 1500 ms after the last sound plays and
		// one 800 ms after it does not.
		if (System.currentTimeMillis() - lastSoundTime > 1000) {
			lastSoundTime = System.currentTimeMillis();
			ResourceManager.getInstance().playSound(woodSounds[random.nextInt(6)]);
		}

		// The physics changes are deferred through the manager. The collapsed check is repeated
		// inside because a(float) calls this on every frame while a plank is fast, so several
		// runnables can be queued before the first one runs.
		manager.a(new Runnable() {
			@Override
			public void run() {
				if (collapsed) {
					return;
				}
				// The crate body's fixtures get category 4 and mask 1 and the body becomes static,
				// then all eight welds go to the manager. This happens on each run that gets past
				// the first collapsed check, before armed is looked at.
				Filter filter = new Filter();
				filter.categoryBits = 4;
				filter.maskBits = 1;
				for (int i = 0; i < body.getFixtureList().size; i++) {
					body.getFixtureList().get(i).setFilterData(filter);
				}
				body.setType(BodyType.StaticBody);
				manager.a(weldTopLeft);
				manager.a(weldTopRight);
				manager.a(weldMidLeft);
				manager.a(weldMidRight);
				manager.a(weldBottomLeft);
				manager.a(weldBottomRight);
				manager.a(weldSideLeft);
				manager.a(weldSideRight);
				if (!armed) {
					return;
				}
				if (collapsed) {
					return;
				}
				collapsed = true;

				// The query box spans 5 units on each side of the crate's center, a 10 by 10
				// square.
				if (!bodiesInactive) {
					float area = 5;
					float bottomX = body.getWorldCenter().x - area;
					float bottomY = body.getWorldCenter().y - area;
					float topX = body.getWorldCenter().x + area;
					float topY = body.getWorldCenter().y + area;
					manager.a(new QueryCallback() {
						@Override
						public boolean reportFixture(Fixture fixture) {
							// The blast origin is 0.5 left of and 0.5 above the crate's center.
							// Only active dynamic bodies tagged 20 or 3 are pushed.
							Vector2 explosionOrigin = body.getWorldCenter().add(-0.5f, 0.5f);
							Body affectedBody = fixture.getBody();
							if (affectedBody.isActive() && affectedBody.getType().equals(BodyType.DynamicBody)
							        && affectedBody.getUserData() != null
							        && (affectedBody.getUserData().equals(20) || affectedBody.getUserData().equals(3))) {
								// Pushback
								Vector2 affectedBodyCoords = affectedBody.getWorldCenter();
								Vector2 newVelocity = org.andengine.d.a.a.a.a.a(0, 0);
								Vector2 affectedBodyAfter = affectedBodyCoords.sub(explosionOrigin);
								// distance is the squared length, clamped to at least 0.1, so the
								// force falls with the square of the distance. With jointTimer 3,
								// a plank 1 unit away gets 3 * 3 / 1 = 9 along the unit direction,
								// and one 2 units away gets 9 / 4 = 2.25.
								float distance = affectedBodyAfter.len2();
								Vector2 blastDirection = affectedBodyAfter.nor();
								if (distance < 0.1f) {
									distance = 0.1f;
								}
								if(affectedBody.getUserData().equals(20)) {
									pushStrength = 3f;
								} else {
									pushStrength = 0.75f;
								}
									
								newVelocity = newVelocity.add(blastDirection.scl(jointTimer  * pushStrength/ distance));
								affectedBody.applyForceToCenter(newVelocity, true);

								org.andengine.d.a.a.a.a.a(newVelocity);

							}
							// Returning true keeps the query going over every fixture in the box.
							return true;
						}
					}, bottomX, bottomY, topX, topY);
				}

				// This keeps a deadline already set by a(float), so a later collapse does not move
				// the timeline.
				if (settleDeadline == 0) {
					settleDeadline = System.currentTimeMillis() + 2000;
				}
			}
		});
	}

	/**
	 * Registers a connector per plank, makes the crate body dynamic, and leaves every plank body
	 * inactive and asleep until a(float) wakes them. It needs the bodies from createBody.
	 */
	@Override
	public void setup() {
		super.setup();
		topLeftConnector = new org.andengine.d.a.a.b(topLeftPlank, topLeftBody);
		manager.a(topLeftConnector);
		topRightConnector = new org.andengine.d.a.a.b(topRightPlank, topRightBody);
		manager.a(topRightConnector);
		midLeftConnector = new org.andengine.d.a.a.b(midLeftPlank, midLeftBody);
		manager.a(midLeftConnector);
		midRightConnector = new org.andengine.d.a.a.b(midRightPlank, midRightBody);
		manager.a(midRightConnector);
		bottomLeftConnector = new org.andengine.d.a.a.b(bottomLeftPlank, bottomLeftBody);
		manager.a(bottomLeftConnector);
		bottomRightConnector = new org.andengine.d.a.a.b(bottomRightPlank, bottomRightBody);
		manager.a(bottomRightConnector);
		sideLeftConnector = new org.andengine.d.a.a.b(sideLeftPlank, sideLeftBody);
		manager.a(sideLeftConnector);
		sideRightConnector = new org.andengine.d.a.a.b(sideRightPlank, sideRightBody);
		manager.a(sideRightConnector);

		// The crate body was created kinematic in createBody and becomes dynamic only here.
		body.setType(BodyType.DynamicBody);
		manager.a(4, 4);
		// The planks start inactive and asleep and wake only in a(float), when the vehicle comes
		// near.
		bodiesInactive = true;
		topLeftBody.setActive(false);
		topLeftBody.setAwake(false);
		topRightBody.setActive(false);
		topRightBody.setAwake(false);
		midLeftBody.setActive(false);
		midLeftBody.setAwake(false);
		midRightBody.setActive(false);
		midRightBody.setAwake(false);
		bottomLeftBody.setActive(false);
		bottomLeftBody.setAwake(false);
		bottomRightBody.setActive(false);
		bottomRightBody.setAwake(false);
		sideLeftBody.setActive(false);
		sideLeftBody.setAwake(false);
		sideRightBody.setActive(false);
		sideRightBody.setAwake(false);
		// setCategoryBits is applied to every fixture of the crate body but only to the first
		// fixture of each plank body.
		for (int i = 0; i < body.getFixtureList().size; i++) {
			setCategoryBits(body.getFixtureList().get(i));
		}
		setCategoryBits(topLeftBody.getFixtureList().get(0));
		setCategoryBits(topRightBody.getFixtureList().get(0));
		setCategoryBits(midLeftBody.getFixtureList().get(0));
		setCategoryBits(midRightBody.getFixtureList().get(0));
		setCategoryBits(bottomLeftBody.getFixtureList().get(0));
		setCategoryBits(bottomRightBody.getFixtureList().get(0));
		setCategoryBits(sideLeftBody.getFixtureList().get(0));
		setCategoryBits(sideRightBody.getFixtureList().get(0));

	}

	/**
	 * Per-frame update. It returns early while the vehicle is more than 3000 behind spawnX, wakes
	 * everything once, calls detachFixture for a fast top-left plank, and then moves through the
	 * settle stages timed from settleDeadline.
	 */
	@Override
	public void a(float SecondsElapsed) {
		super.a(SecondsElapsed);

		float x = Vehicle.getInstance().getX();
		// spawnX is compared with the vehicle's x, so nothing runs until the vehicle is within
		// 3000 of it.
		if (x < (spawnX - 3000f )) {
			return;
		}

		// Wake the crate and its planks once the vehicle approaches
		if (!activated && !collapsed) {
			// activated is set at once, before the queued runnable runs, so the wake-up is queued
			// only once.
			activated = true;
			manager.a(new Runnable() {
				public void run() {
					body.setActive(true);
					body.setAwake(true);
					topLeftBody.setActive(true);
					topLeftBody.setAwake(true);
					topRightBody.setActive(true);
					topRightBody.setAwake(true);
					midLeftBody.setActive(true);
					midLeftBody.setAwake(true);
					midRightBody.setActive(true);
					midRightBody.setAwake(true);
					bottomLeftBody.setActive(true);
					bottomLeftBody.setAwake(true);
					bottomRightBody.setActive(true);
					bottomRightBody.setAwake(true);
					sideLeftBody.setActive(true);
					sideLeftBody.setAwake(true);
					sideRightBody.setActive(true);
					sideRightBody.setAwake(true);
				}
			});
			topLeftPlank.c(false);
			topRightPlank.c(false);
			midLeftPlank.c(false);
			midRightPlank.c(false);
			bottomLeftPlank.c(false);
			bottomRightPlank.c(false);
			sideLeftPlank.c(false);
			sideRightPlank.c(false);
			c(false);
			bodiesInactive = false;

		}
		// Only the top-left plank is watched, using the larger of its x and y speeds, so a speed
		// of 8.5 on either axis passes the check. jointTimer is set to 3 first, so the blast in
		// detachFixture is scaled by 3.
		float maxSpeed = Math.max(Math.abs(topLeftBody.getLinearVelocity().x), Math.abs(topLeftBody.getLinearVelocity().y));
		if (maxSpeed > 8f ) {
			jointTimer = 3;
			detachFixture();

		}

		// If the vehicle passes spawnX before any collapse, the settle deadline starts anyway,
		// 2000 ms from now.
		if (settleDeadline == 0 && x > spawnX) {
			bodiesInactive = false;
			settleDeadline = System.currentTimeMillis() + 2000;
			return;
		}

		// Settle stage one runs from the time the deadline is set until 5000 ms after it. Its
		// first frame queues the debris filter on every plank, and later frames return. With a
		// deadline of T + 2000, this window lasts until T + 7000.
		if (settleDeadline > 0 && settleDeadline + 5000 > System.currentTimeMillis()) {
			if (countdownStarted)
				return;
			countdownStarted = true;

			manager.a(new Runnable() {
				@Override
				public void run() {
					Filter filter = new Filter();
					filter.categoryBits = 4;
					filter.maskBits = 1;
					for (int i = 0; i < plankBodies.size(); i++) {
						plankBodies.get(i).getFixtureList().get(0).setFilterData(filter);
					}
				}
			});
			return;
		}

		// Stage two runs between 5000 and 10000 ms past the deadline, from T + 7000 to T + 12000
		// in the example above. Each of those frames queues a runnable that deactivates the crate
		// and planks and calls removeListener. After that window the method returns here.
		if (countdownStarted) {
			if (settleDeadline + 10000 <= System.currentTimeMillis()) {
				return;
			}
			manager.a(new Runnable() {
				public void run() {
					body.setActive(false);
					body.setAwake(false);
					topLeftBody.setActive(false);
					topLeftBody.setAwake(false);
					topRightBody.setActive(false);
					topRightBody.setAwake(false);
					midLeftBody.setActive(false);
					midLeftBody.setAwake(false);
					midRightBody.setActive(false);
					midRightBody.setAwake(false);
					bottomLeftBody.setActive(false);
					bottomLeftBody.setAwake(false);
					bottomRightBody.setActive(false);
					bottomRightBody.setAwake(false);
					sideLeftBody.setActive(false);
					sideLeftBody.setAwake(false);
					sideRightBody.setActive(false);
					sideRightBody.setAwake(false);
					removeListener();
				}
			});
			topLeftPlank.b(false);
			topLeftPlank.c(true);
			topRightPlank.b(false);
			topRightPlank.c(true);
			midLeftPlank.b(false);
			midLeftPlank.c(true);
			midRightPlank.b(false);
			midRightPlank.c(true);
			bottomLeftPlank.b(false);
			bottomLeftPlank.c(true);
			bottomRightPlank.b(false);
			bottomRightPlank.c(true);
			sideLeftPlank.b(false);
			sideLeftPlank.c(true);
			sideRightPlank.b(false);
			sideRightPlank.c(true);
			c(true);
			bodiesInactive = true;
		}
	}

	/**
	 * Undoes the registrations made in setup: the base listener first, then the eight connectors.
	 */
	@Override
	public void removeListener() {
		super.removeListener();
		manager.b(topLeftConnector);
		manager.b(topRightConnector);
		manager.b(midLeftConnector);
		manager.b(midRightConnector);
		manager.b(bottomLeftConnector);
		manager.b(bottomRightConnector);
		manager.b(sideLeftConnector);
		manager.b(sideRightConnector);
	}

	/**
	 * Runs the same pair of calls on each of the eight plank sprites, drops the plank body list,
	 * and then hands off to the base class.
	 */
	@Override
	public void a() {
		topLeftPlank.S();
		topLeftPlank.a();

		topRightPlank.S();
		topRightPlank.a();

		midLeftPlank.S();
		midLeftPlank.a();

		midRightPlank.S();
		midRightPlank.a();

		bottomLeftPlank.S();
		bottomLeftPlank.a();

		bottomRightPlank.S();
		bottomRightPlank.a();

		sideLeftPlank.S();
		sideLeftPlank.a();

		sideRightPlank.S();
		sideRightPlank.a();
		plankBodies = null;
		super.a();
	}

}
