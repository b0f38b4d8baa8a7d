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
import com.bellanor.farmracer.particles.OrangeSplat;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.Random;

import org.andengine.c.f.b_2;
import org.andengine.d.a.a.d;

/**
 * PumpkinObject consists of a base and five pieces (a stalk and four shell pieces). The base carries the whole
 * pumpkin sprite and physics body; the pieces are welded to it and are revealed when the pumpkin is squished.
 */
public final class PumpkinObject extends PhysicsEntity {

	/* Bindings for all of the pieces to links their sprites to their physics bodies.
	 */
	private org.andengine.d.a.a.b stalkBinding;
	private org.andengine.d.a.a.b piece1Binding;
	private org.andengine.d.a.a.b piece2Binding;
	private org.andengine.d.a.a.b piece3Binding;
	private org.andengine.d.a.a.b piece4Binding;

	/* Box2D joints for each part; use these to join the sub objects with the parent object.
	 */
	private Joint stalkJoint;
	private Joint piece1Joint;
	private Joint piece2Joint;
	private Joint piece3Joint;
	private Joint piece4Joint;

	/* These are the sprite parts of the object; the base parent object (container) renders instead of these until it
	 * is squished, then these are shown.
	 */
	b_2 stalkSprite;
	b_2 piece1Sprite;
	b_2 piece2Sprite;
	b_2 piece3Sprite;
	b_2 piece4Sprite;

	/**
	 * Set once the object has been squished.
	 */
	private boolean squished = false;

	/**
	 * When true, the squish still breaks the welds and shows the pieces but skips the outward
	 * push.
	 */
	protected boolean hitDone = false;

	protected boolean paused = false;
	private Body stalkBody;
	private Body piece1Body;
	private Body piece2Body;
	private Body piece3Body;
	private Body piece4Body;
	private long startTime2 = 0;

	private final Random random = new Random();
	/**
	 * Category 0x004 with mask 0x001: a fixture carrying this filter only collides with
	 * category-0x001 fixtures, never with another 0x004 fixture, since 0x001 & 0x004 is 0.
	 */
	private final Filter debrisFilter;
	private final OrangeSplat popup;
	private final SoundHandle squishSound;

	/**
	 * Each pumpkin builds its own splat and squish sound, and the splat is added to the scene here
	 * rather than in initBody.
	 */
	public PumpkinObject(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight, ResourceManager.getInstance().getRegion("GAME_PUMPKIN"));
		squished = false;
		paused = false;
		startTime2 = 0;

		debrisFilter = new Filter();
		debrisFilter.categoryBits = 0x004;
		debrisFilter.maskBits = 0x001;

		popup = new OrangeSplat(A_() + 28f, f() + 41f);
		GameContext.getInstance().currentScene.a_(popup);

		squishSound = new SoundHandle("sfx/game/squish.ogg");
	}

	@Override
	public void deactivate() {
	}

	@Override
	public void activate() {
	}

	/**
	 * Initializes the box2d object from the previously set positional params.
	 */
	@Override
	public void initBody(float startingYSpeed) {
		// fixtureDef is shared and changed between parts (base 0.3, stalk 0.6, pieces 0.4), so
		// each density must be set before the d.a call that uses it.
		fixtureDef.density = 0.3f;

		this.f(0);

		// Base shape object.
		this.body = d.a(physicsWorld, A_() + 28f, f() + 38f, 24, BodyDef.BodyType.DynamicBody, fixtureDef);

		this.b_(size);

		ResourceManager mgr = ResourceManager.getInstance();
		org.andengine.c.f.a.b layer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;

		// Create physics shapes for objects we will show
		fixtureDef.filter.categoryBits = 0x004;
		// Set after the base body exists, so only the stalk and pieces get this filter; they then
		// never collide with each other.
		fixtureDef.filter.maskBits = 0x001;

		fixtureDef.density = 0.6f;
		this.stalkSprite = new b_2(A_() + 18f, f(),
				mgr.getRegion("GAME_PUMPKINPEDUNCLE"), GameContext.getInstance().activity.u());
		this.stalkSprite.b(false);
		this.stalkSprite.c(true);
		layer.a_(stalkSprite);

		// With size at 72 the stalk is 23 by 30 and with size at 144 it is 46 by 60; the vertices below
		// are fractions of these, so the shape scales with size.
		final float stalkWidth = size * 23f / 72f;
		final float stalkHeight = size * 30f / 72f;
		Vector2[] shapeArray = new Vector2[]{new Vector2(0.04545f * stalkWidth, -0.4569f * stalkHeight),
				new Vector2(0.21591f * stalkWidth, -0.49138f * stalkHeight),
				new Vector2(-0.18182f * stalkWidth, 0.36207f * stalkHeight),
				new Vector2(-0.375f * stalkWidth, 0.34483f * stalkHeight),};
		this.stalkBody = d.a(physicsWorld, stalkSprite, shapeArray, BodyDef.BodyType.DynamicBody, fixtureDef);
		this.stalkSprite.av = 0x35;

		// Join the two datums.
		WeldJointDef jd = new WeldJointDef();
		// The welded stalk and base overlap, so contacts between them are turned off.
		jd.collideConnected = false;
		// Anchored at the stalk's own centre, so the weld holds it exactly where it was created.
		jd.initialize(this.body, this.stalkBody, this.stalkBody.getWorldCenter()); // Also make it a weld joint.
		this.stalkJoint = physicsWorld.a(jd);

		// Bind the sprite to its body.
		this.stalkBinding = new org.andengine.d.a.a.b(stalkSprite, this.stalkBody);

		final float pieceWidth = size * 23f / 72f;
		final float pieceHeight = size * 30f / 72f;

		fixtureDef.density = 0.4f;
		piece1Sprite = new b_2(A_() + 1f, f() + 16f,
				mgr.getRegion("GAME_PUMPKINPIECE"), GameContext.getInstance().activity.u());
		piece1Sprite.b(false);
		piece1Sprite.c(true);
		layer.a_(piece1Sprite); // Note we put it at the end so it is on top of the base

		// One six-vertex outline shared by all four pieces; Box2D polygons take at most eight
		// vertices.
		final Vector2[] pieceShapeArray = new Vector2[]{new Vector2(-0.11957f * pieceWidth, 0.02907f * pieceHeight),
				new Vector2(-0.28261f * pieceWidth, -0.38953f * pieceHeight),
				new Vector2(0.09783f * pieceWidth, -0.44186f * pieceHeight),
				new Vector2(0.36957f * pieceWidth, 0.01744f * pieceHeight),
				new Vector2(-0.04348f * pieceWidth, 0.40698f * pieceHeight),
				new Vector2(-0.40217f * pieceWidth, 0.4186f * pieceHeight),};

		this.piece1Body = d.a(physicsWorld, piece1Sprite, pieceShapeArray, BodyDef.BodyType.DynamicBody, fixtureDef);
		// The push query matches this value with equals, so it must stay an Integer equal to 0x35.
		this.piece1Body.setUserData(0x35); // Marks the piece for the squish query.

		// Join the two datums, again.
		this.piece1Body.setTransform(this.piece1Body.getWorldCenter(), 3.14f);

		jd = new WeldJointDef();
		jd.collideConnected = false;
		// The 3.14 rad (about 180 degrees) turn is applied first; the weld records the current
		// relative angle, so the piece stays turned while welded.
		jd.initialize(this.body, piece1Body, piece1Body.getWorldCenter()); // Also make it a weld joint.
		this.piece1Joint = physicsWorld.a(jd);

		// Bind the sprite to its body.
		this.piece1Binding = new org.andengine.d.a.a.b(piece1Sprite, piece1Body);

		// Create the second piece.
		piece2Sprite = new b_2(A_() + 11f, f() + 23f, mgr.getRegion("GAME_PUMPKINPIECE"),
				GameContext.getInstance().activity.u());
		piece2Sprite.b(false);
		piece2Sprite.c(true);
		layer.a_(piece2Sprite);

		// Create body
		this.piece2Body = d.a(physicsWorld, piece2Sprite, pieceShapeArray, BodyDef.BodyType.DynamicBody, fixtureDef);
		this.piece2Body.setUserData(0x35); // Marks the piece for the squish query.

		// Join the two datums, again.
		this.piece2Body.setTransform(this.piece2Body.getWorldCenter(), 3.14f);

		jd = new WeldJointDef();
		jd.collideConnected = false;
		jd.initialize(this.body, piece2Body, piece2Body.getWorldCenter()); // Also make it a weld joint.
		this.piece2Joint = physicsWorld.a(jd);

		piece2Binding = new org.andengine.d.a.a.b(piece2Sprite, this.piece2Body);

		// Create the third piece.
		piece3Sprite = new b_2(A_() + 32f, f() + 18f,
				mgr.getRegion("GAME_PUMPKINPIECE"), GameContext.getInstance().activity.u());
		piece3Sprite.b(false);
		piece3Sprite.c(true);
		layer.a_(piece3Sprite);

		// Create body
		this.piece3Body = d.a(physicsWorld, piece3Sprite, pieceShapeArray, BodyDef.BodyType.DynamicBody, fixtureDef);
		this.piece3Body.setUserData(0x35); // Marks the piece for the squish query.

		// Join the two datums, again.
		jd = new WeldJointDef();
		jd.collideConnected = false;
		jd.initialize(this.body, piece3Body, piece3Body.getWorldCenter()); // Also make it a weld joint.
		this.piece3Joint = physicsWorld.a(jd);

		// Bind the sprite to its body.
		this.piece3Binding = new org.andengine.d.a.a.b(piece3Sprite, piece3Body);

		// Create the fourth piece.
		piece4Sprite = new b_2(A_() + 27f, f() + 23f,
				mgr.getRegion("GAME_PUMPKINPIECE"), GameContext.getInstance().activity.u());
		piece4Sprite.b(false);
		piece4Sprite.c(true);
		layer.a_(piece4Sprite);

		this.piece4Body = d.a(physicsWorld, piece4Sprite, pieceShapeArray, BodyDef.BodyType.DynamicBody, fixtureDef);
		this.piece4Body.setUserData(0x35); // Marks the piece for the squish query.

		jd = new WeldJointDef();
		jd.collideConnected = false;
		jd.initialize(this.body, piece4Body, piece4Body.getWorldCenter()); // Also make it a weld joint.
		this.piece4Joint = physicsWorld.a(jd);

		piece4Binding = new org.andengine.d.a.a.b(piece4Sprite, this.piece4Body);

		// Keep the pieces asleep until the object is squished.
		this.stalkBody.setAwake(false);
		this.piece1Body.setAwake(false);
		this.piece2Body.setAwake(false);
		this.piece3Body.setAwake(false);
		this.piece4Body.setAwake(false);

		// Call base
		super.initBody(startingYSpeed);

		// Runs after super.initBody, so any value the base call put there is replaced by 0.
		PhysicsWorld.setExtraUserData(this.body, 0);

		// Add bindings to the world
		physicsWorld.a(stalkBinding);
		physicsWorld.a(piece1Binding);
		physicsWorld.a(piece2Binding);
		physicsWorld.a(piece3Binding);
		physicsWorld.a(piece4Binding);
	}

	@Override
	public void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);

		if (!this.active) return;

		// Uses the larger axis speed, not the vector length: (6, -9) squishes because 9 > 8, while
		// (7, 7) does not, though its length is about 9.9.
		if (!this.squished &&
				Math.max(Math.abs(this.body.getLinearVelocity().x), Math.abs(this.body.getLinearVelocity().y)) > 8f) {
			// fallSpeed is the force scale for the outward push in the runnable below.
			this.fallSpeed = 3f;

			// Set before the runnable is queued, so later frames never queue it again and the
			// squish happens once per object.
			this.squished = true;
			this.falling = true;

			ResourceManager.getInstance().playSound(this.squishSound);
			this.c(true);

			// Show the splat above the object.
			this.popup.shape.a(this.A_() + 24f, this.f() - 40f);
			this.popup.c(false);
			this.popup.n = true;

			// Add an accomplishment...
			Accomplishments.getInstance().recordEvent(18);

			// Greater than 3, so the achievement needs a count of 4 or more.
			if (Accomplishments.getInstance().halloweenCount > 3) {
				GameContext.getInstance().activity.queueScore18(true);
			}

			// Runner for squishes.
			Runnable r = new Runnable() {

				@Override
				public void run() {
					// Welds are removed before the pieces wake; a piece still welded to the base
					// would stay pinned once the base is static.
					physicsWorld.a(PumpkinObject.this.stalkJoint);
					physicsWorld.a(PumpkinObject.this.piece1Joint);
					physicsWorld.a(PumpkinObject.this.piece2Joint);
					physicsWorld.a(PumpkinObject.this.piece3Joint);
					physicsWorld.a(PumpkinObject.this.piece4Joint);

					// Reassign the collision filter of the base body.
					for (int i = 0; i < body.getFixtureList().size; i++) {
						// The base takes the debris filter, so it no longer collides with the
						// pieces and only meets category-0x001 fixtures.
						body.getFixtureList().get(i).setFilterData(debrisFilter);
					}

					// The base goes static.
					body.setType(BodyDef.BodyType.StaticBody);

					// Wake up pieces.
					stalkBody.setAwake(true);
					piece1Body.setAwake(true);
					piece2Body.setAwake(true);
					piece3Body.setAwake(true);
					piece4Body.setAwake(true);

					// Then show the debris sprites and hide this whole object.
					stalkSprite.b(true);
					stalkSprite.c(false);
					piece1Sprite.b(true);
					piece1Sprite.c(false);
					piece2Sprite.b(true);
					piece2Sprite.c(false);
					piece3Sprite.b(true);
					piece3Sprite.c(false);
					piece4Sprite.b(true);
					piece4Sprite.c(false);

					// Hide the base object.
					b(false);
					c(true);

					// The query box spans 2 units on each side of the base centre, a 4 by 4 area.
					if (!hitDone) {
						// Push the marked pieces around the centre away from it.
						final float left = body.getWorldCenter().x - 2f;
						final float bottom = body.getWorldCenter().y - 2f;
						final float right = body.getWorldCenter().x + 2f;
						final float top = body.getWorldCenter().y + 2f;
						QueryCallback c = new QueryCallback() {
							@Override
							public boolean reportFixture(Fixture pFixture) {
								// The push radiates from the base centre moved by (-0.5, +0.5),
								// not from the centre itself.
								Vector2 center = PumpkinObject.this.body.getWorldCenter().
										add(-0.5f, +0.5f);

								Body body = pFixture.getBody();
								// The base is static by now, so only the marked dynamic pieces
								// pass this test.
								if (body.isActive() && body.getType().equals(BodyDef.BodyType.DynamicBody) &&
										body.getUserData() != null &&
										body.getUserData().equals(0x35)) {
									Vector2 vec = body.getWorldCenter();
									Vector2 appForce = org.andengine.d.a.a.a.a.a(0f, 0f);

									Vector2 pt = vec.sub(center);
									// len is the squared distance, so the force falls off with the
									// square: with fallSpeed 3, a piece 1 unit away gets 3 and one
									// 2 units away gets 0.75.
									float len = pt.len2();
									pt = pt.nor();

									// Caps the force at fallSpeed / 0.1, i.e. 30. A piece exactly
									// on the centre gets a zero direction from nor(), so no push.
									if (len < 0.1f) len = 0.1f;

									appForce = appForce.add(pt.scl(fallSpeed / len));

									body.applyForceToCenter(appForce, true);

									org.andengine.d.a.a.a.a.a(appForce);
								}

								// Returning true keeps the query going, so every fixture in the
								// box is visited.
								return true;
							}
						};

						physicsWorld.a(c, left, bottom, right, top);
					}
				}
			};

			// The joint removal and body-type change run through this queued runnable instead of
			// inline; Box2D does not allow them while a step is in progress.
			this.physicsWorld.a(r);
		}
	}

	/**
	 * Detaches and disposes the pieces, then this object.
	 */
	@Override
	public void a() {
		// The piece sprites are handled before this object, and super.a() comes last.
		this.stalkSprite.S();
		this.piece1Sprite.S();
		this.piece2Sprite.S();
		this.piece3Sprite.S();
		this.piece4Sprite.S();

		this.stalkSprite.a();
		this.piece1Sprite.a();
		this.piece2Sprite.a();
		this.piece3Sprite.a();
		this.piece4Sprite.a();

		this.S();

		super.a();
	}
}
