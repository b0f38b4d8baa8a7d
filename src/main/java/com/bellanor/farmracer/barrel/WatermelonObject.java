package com.bellanor.farmracer.barrel;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.PhysicsEntity;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.particles.RedSplat;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.Random;

import org.andengine.c.f.b_2;
import org.andengine.d.a.a.d;

/**
 * WatermelonObject consists of a base and five slices. The base carries the whole watermelon sprite and physics
 * body; the slices are welded to it and are revealed when the watermelon is squished.
 */
public final class WatermelonObject extends PhysicsEntity {

	/* Bindings for all of the pieces to links their sprites to their physics bodies.
	 */
	private org.andengine.d.a.a.b stalkBinding;
	private org.andengine.d.a.a.b slice2Binding;
	private org.andengine.d.a.a.b slice3Binding;
	private org.andengine.d.a.a.b slice4Binding;
	private org.andengine.d.a.a.b slice5Binding;

	/* Box2D joints for each part; use these to join the sub objects with the parent object.
	 */
	private Joint stalkJoint;
	private Joint slice1Joint;
	private Joint slice2Joint;
	private Joint slice3Joint;
	private Joint slice4Joint;

	/* These are the sprite parts of the object; the base parent object (container) renders instead of these until it
	 * is squished, then these are shown.
	 */
	b_2 slice1Sprite;
	b_2 slice2Sprite;
	b_2 slice3Sprite;
	b_2 slice4Sprite;
	b_2 slice5Sprite;

	/**
	 * Set once the object has been squished.
	 */
	private boolean squished = false;

	/**
	 * When true, the squish releases the slices but skips the outward push.
	 */
	protected boolean hitDone = false;

	protected boolean paused = false;
	private Body slice1Body;
	private Body slice2Body;
	private Body slice3Body;
	private Body slice4Body;
	private Body slice5Body;
	private long startTime3 = 0;

	private final Random random = new Random();
	/**
	 * Category 0x004 and mask 0x001: two fixtures with this filter never collide with each other,
	 * since 0x001 & 0x004 is 0.
	 */
	private final Filter debrisFilter;
	private final RedSplat popup;
	private final SoundHandle squishSound;

	/**
	 * Each watermelon builds its own splat and squish sound, and the splat is added to the scene
	 * here rather than in initBody.
	 */
	public WatermelonObject(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_WATERMELON"));
		squished = false;
		paused = false;
		startTime3 = 0;

		debrisFilter = new Filter();
		debrisFilter.categoryBits = 0x004;
		debrisFilter.maskBits = 0x001;

		popup = new RedSplat(A_() + 28f, f() + 27f);
		GameContext.getInstance().currentScene.a_(popup);

		squishSound = new SoundHandle("sfx/game/squish.ogg");
	}

	/**
	 * Initializes the box2d object from the previously set positional params.
	 */
	@Override
	public void initBody(float startingYSpeed) {
		// fixtureDef is shared: the base is built with density 0.3 and the slices with 0.4, set
		// just before the slice bodies.
		fixtureDef.density = 0.3f;

		this.f(0);

		// Base shape object.
		this.body = d.a(physicsWorld, A_() + 28f, f() + 27f, 27, BodyDef.BodyType.DynamicBody, fixtureDef);

		this.b_(size);

		ResourceManager mgr = ResourceManager.getInstance();
		org.andengine.c.f.a.b layer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;

		// Create physics shapes for objects we will show
		fixtureDef.filter.categoryBits = 0x004;
		// Applied after the base body is created, so only the slices carry this filter and they
		// pass through one another.
		fixtureDef.filter.maskBits = 0x001;

		// With size at 72 each slice box is 20 by 20; with size at 144 it is 40 by 40.
		final float wpWidth = size * 20f / 72f;
		final float wpHeight = size * 20f / 72f;

		fixtureDef.density = 0.4f;
		slice1Sprite = new b_2(A_() + 3f, f() + 27f,
				mgr.getRegion("GAME_WATERMELONPIECE"), GameContext.getInstance().activity.u());
		slice1Sprite.b(false);
		slice1Sprite.c(true);
		layer.a_(slice1Sprite); // Note we put it at the end so it is on top of the game layer

		// With size at 72 this triangle is (-9.75, -9.75), (8.75, -9.5), (3.25, 9.25). All five
		// slices share it and differ only in position and turn.
		final Vector2[] puzzleFitting = new Vector2[]{new Vector2(-wpWidth * 39f / 80f, -wpHeight * 39f / 80f),
				new Vector2(+wpWidth * 35f / 80f, -wpHeight * 38f / 80f), new Vector2(+wpWidth * 13f / 80f, +wpHeight * 37f / 80f),};

		this.slice1Body = d.a(physicsWorld, slice1Sprite, puzzleFitting, BodyDef.BodyType.DynamicBody, fixtureDef);
		// Matched with equals in the push query; it differs from the pumpkin's 0x35, so neither
		// object's push moves the other's debris.
		this.slice1Body.setUserData(0x77); // Marks the slice for the squish query.

		// Join the two datums, again.
		WeldJointDef jd = new WeldJointDef();
		// Slice and base overlap while welded, so their mutual contacts are disabled.
		jd.collideConnected = false;
		jd.initialize(this.body, this.slice1Body, this.slice1Body.getWorldCenter()); // Also make it a weld joint.
		// stalkJoint holds slice 1's weld; each sliceNJoint below holds the weld of slice N+1.
		this.stalkJoint = physicsWorld.a(jd);

		// Bind the sprite to its body.
		this.stalkBinding = new org.andengine.d.a.a.b(slice1Sprite, this.slice1Body);

		// Create the second piece.
		slice2Sprite = new b_2(A_() + 2f, f() + 13f,
				mgr.getRegion("GAME_WATERMELONPIECE"), GameContext.getInstance().activity.u());
		slice2Sprite.b(false);
		slice2Sprite.c(true);
		layer.a_(slice2Sprite);

		// Create body
		this.slice2Body = d.a(physicsWorld, slice2Sprite, puzzleFitting, BodyDef.BodyType.DynamicBody, fixtureDef);
		this.slice2Body.setUserData(0x77); // Marks the slice for the squish query.

		// Join the two datums, again.
		this.slice2Body.setTransform(this.slice2Body.getWorldCenter(), 1.2f);

		jd = new WeldJointDef();
		jd.collideConnected = false;
		// The 1.2 rad turn (about 69 degrees) is set before initialize, so the weld keeps the
		// slice at that angle; slices 3 to 5 use 2.2, 3.14 and -1.9.
		jd.initialize(this.body, this.slice2Body, this.slice2Body.getWorldCenter()); // Also make it a weld joint.
		this.slice1Joint = physicsWorld.a(jd);

		slice2Binding = new org.andengine.d.a.a.b(slice2Sprite, this.slice2Body);

		// Create the third piece.
		slice3Sprite = new b_2(A_() + 14f, f() + 2f,
				mgr.getRegion("GAME_WATERMELONPIECE"), GameContext.getInstance().activity.u());
		slice3Sprite.b(false);
		slice3Sprite.c(true);
		layer.a_(slice3Sprite);

		// Create body
		this.slice3Body = d.a(physicsWorld, slice3Sprite, puzzleFitting, BodyDef.BodyType.DynamicBody, fixtureDef);
		this.slice3Body.setUserData(0x77); // Marks the slice for the squish query.

		// Join the two datums, again.
		this.slice3Body.setTransform(this.slice3Body.getWorldCenter(), 2.2f);

		jd = new WeldJointDef();
		jd.collideConnected = false;
		jd.initialize(this.body, slice3Body, slice3Body.getWorldCenter()); // Also make it a weld joint.
		this.slice2Joint = physicsWorld.a(jd);

		// Bind the sprite to its body.
		this.slice3Binding = new org.andengine.d.a.a.b(slice3Sprite, this.slice3Body);

		// Create the fourth piece.
		this.slice4Sprite = new b_2(A_() + 30f, f() + 10f,
				mgr.getRegion("GAME_WATERMELONPIECE"), GameContext.getInstance().activity.u());
		this.slice4Sprite.b(false);
		this.slice4Sprite.c(true);
		layer.a_(slice4Sprite);

		// Create body
		this.slice4Body = d.a(physicsWorld, slice4Sprite, puzzleFitting, BodyDef.BodyType.DynamicBody, fixtureDef);
		this.slice4Body.setUserData(0x77); // Marks the slice for the squish query.

		// Join the two datums, again.
		this.slice4Body.setTransform(this.slice4Body.getWorldCenter(), 3.14f);

		jd = new WeldJointDef();
		jd.collideConnected = false;
		jd.initialize(this.body, slice4Body, slice4Body.getWorldCenter()); // Also make it a weld joint.
		this.slice3Joint = physicsWorld.a(jd);

		// Bind the sprite to its body.
		this.slice4Binding = new org.andengine.d.a.a.b(slice4Sprite, this.slice4Body);

		// Create the fifth piece.
		slice5Sprite = new b_2(A_() + 30f, f() + 28f,
				mgr.getRegion("GAME_WATERMELONPIECE"), GameContext.getInstance().activity.u());
		slice5Sprite.b(false);
		slice5Sprite.c(true);
		layer.a_(slice5Sprite);

		// Create body
		this.slice5Body = d.a(physicsWorld, slice5Sprite, puzzleFitting, BodyDef.BodyType.DynamicBody, fixtureDef);
		this.slice5Body.setUserData(0x77); // Marks the slice for the squish query.

		// Join the two datums, again.
		this.slice5Body.setTransform(this.slice5Body.getWorldCenter(), -1.9f);

		jd = new WeldJointDef();
		jd.collideConnected = false;
		jd.initialize(this.body, slice5Body, slice5Body.getWorldCenter()); // Also make it a weld joint.
		this.slice4Joint = physicsWorld.a(jd);

		// Bind the sprite to its body.
		this.slice5Binding = new org.andengine.d.a.a.b(slice5Sprite, this.slice5Body);

		// Keep the slices asleep until the object is squished.
		this.slice1Body.setAwake(false);
		this.slice2Body.setAwake(false);
		this.slice3Body.setAwake(false);
		this.slice4Body.setAwake(false);
		this.slice5Body.setAwake(false);

		// Call base
		super.initBody(startingYSpeed);

		// Runs after super.initBody, so 0 replaces whatever the base call stored there.
		PhysicsWorld.setExtraUserData(this.body, 0);

		// Add bindings to the world
		physicsWorld.a(stalkBinding);
		physicsWorld.a(slice5Binding); // stalkBinding holds slice 1
		physicsWorld.a(slice2Binding);
		physicsWorld.a(slice3Binding);
		physicsWorld.a(slice4Binding);
	}

	@Override
	public void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);

		if (!this.active) return;

		// Compares the larger axis speed with 8: (0, 8.5) squishes, (6, 6) does not.
		if (!this.squished &&
				Math.max(Math.abs(this.body.getLinearVelocity().x), Math.abs(this.body.getLinearVelocity().y)) > 8f) {
			// fallSpeed is the force scale for the outward push in the runnable below.
			this.fallSpeed = 3f;

			// Set before queueing the runnable, so the squish is triggered once per object.
			this.squished = true;
			this.falling = true;

			ResourceManager.getInstance().playSound(this.squishSound);
			this.c(true);

			// Show the splat above the object.
			this.popup.shape.a(this.A_() + 24f, this.f() - 40f);
			this.popup.c(false);
			this.popup.n = true;

			// Add an accomplishment...
			Accomplishments.getInstance().recordEvent(22);
			// Greater than 0, so one recorded waterbomb is enough.
			if (Accomplishments.getInstance().waterbombCount > 0) {
				GameContext.getInstance().activity.queueScore22(true);
			}

			// Runner for squishes.
			Runnable r = new Runnable() {

				@Override
				public void run() {
					// Welds go first; a slice still welded to a base that is about to turn static
					// would be held in place.
					physicsWorld.a(WatermelonObject.this.stalkJoint);
					physicsWorld.a(WatermelonObject.this.slice1Joint);
					physicsWorld.a(WatermelonObject.this.slice2Joint);
					physicsWorld.a(WatermelonObject.this.slice3Joint);
					physicsWorld.a(WatermelonObject.this.slice4Joint);

					// Reassign the collision filter of the base body.
					for (int i = 0; i < body.getFixtureList().size; i++) {
						// With the debris filter the base stops colliding with the slices and only
						// meets category-0x001 fixtures.
						body.getFixtureList().get(i).setFilterData(debrisFilter);
					}

					// The base goes static.
					body.setType(BodyDef.BodyType.StaticBody);

					// Wake up pieces.
					slice1Body.setAwake(true);
					slice2Body.setAwake(true);
					slice3Body.setAwake(true);
					slice4Body.setAwake(true);
					slice5Body.setAwake(true);

					// Then show the debris sprites and hide this whole object.
					slice1Sprite.b(true);
					slice1Sprite.c(false);
					slice2Sprite.b(true);
					slice2Sprite.c(false);
					slice3Sprite.b(true);
					slice3Sprite.c(false);
					slice4Sprite.b(true);
					slice4Sprite.c(false);
					slice5Sprite.b(true);
					slice5Sprite.c(false);

					// Hide the base object.
					b(false);
					c(true);

					// The query covers a 4 by 4 box, 2 units around the base centre.
					if (!hitDone) {
						// Push the marked slices around the centre away from it.
						final float left = body.getWorldCenter().x - 2f;
						final float bottom = body.getWorldCenter().y - 2f;
						final float right = body.getWorldCenter().x + 2f;
						final float top = body.getWorldCenter().y + 2f;
						QueryCallback c = new QueryCallback() {
							@Override
							public boolean reportFixture(Fixture pFixture) {
								Vector2 center = WatermelonObject.this.body.getWorldCenter().
										add(-0.5f, +0.5f);

								Body body = pFixture.getBody();
								// The base is static after the type change above, so only the
								// marked dynamic slices are pushed.
								if (body.isActive() && body.getType().equals(BodyDef.BodyType.DynamicBody) &&
										body.getUserData() != null &&
										body.getUserData().equals(0x77)) {
									Vector2 vec = body.getWorldCenter();
									Vector2 appForce = org.andengine.d.a.a.a.a.a(0f, 0f);

									Vector2 pt = vec.sub(center);
									// Squared distance, so the force is fallSpeed over distance
									// squared: at 1 unit 3, at 2 units 0.75.
									float len = pt.len2();
									pt = pt.nor();

									// A floor on the divisor caps the force at 30 when fallSpeed
									// is 3; a slice exactly at the centre gets a zero direction
									// and no push.
									if (len < 0.1f) len = 0.1f;

									appForce = appForce.add(pt.scl(fallSpeed / len));

									body.applyForceToCenter(appForce, true);

									org.andengine.d.a.a.a.a.a(appForce);
								}

								// Returning true continues the query through every fixture in the
								// box.
								return true;
							}
						};

						physicsWorld.a(c, left, bottom, right, top);
					}
				}
			};

			// Box2D does not allow joints to be destroyed or body types changed mid-step, so these
			// changes go through a queued runnable.
			this.physicsWorld.a(r);
		}
	}

	/**
	 * Detaches and disposes the slices, then this object.
	 */
	@Override
	public void a() {
		// The slice sprites are handled before this object, and super.a() runs last.
		this.slice1Sprite.S();
		this.slice2Sprite.S();
		this.slice3Sprite.S();
		this.slice4Sprite.S();
		this.slice5Sprite.S();

		this.slice1Sprite.a();
		this.slice2Sprite.a();
		this.slice3Sprite.a();
		this.slice4Sprite.a();
		this.slice5Sprite.a();

		this.S();

		super.a();
	}

	@Override
	public void deactivate() {
	}

	@Override
	public void activate() {
	}
}
