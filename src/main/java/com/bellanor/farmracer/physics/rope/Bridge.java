/*
 * Builds a bridge from a level layout. onType reads rows tagged with the Types codes, creates the
 * plank, post and chain entities, and adds them to the game layer. createBody then reads the
 * arrays that onType filled, makes two static anchor bodies, joins the entities with joints and
 * turns them dynamic. After that, a(float) switches every body of the bridge on or off according
 * to the vehicle's distance, queueing each switch through the physics manager.
 */
package com.bellanor.farmracer.physics.rope;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.bellanor.farmracer.accomplishments.EntityFactory;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.entities.MediumPlank;
import com.bellanor.farmracer.entities.PhysicsBody;
import com.bellanor.farmracer.entities.PhysicsEntity;
import com.bellanor.farmracer.track.TrackData;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.vehicles.Vehicle;
import org.andengine.c.f.a.b;
import org.andengine.d.a.a.a.a;
import org.andengine.d.a.a.d;

public final class Bridge extends PhysicsBody {
	Body anchorBody;
	PhysicsEntity[] chains;
	PhysicsEntity[] posts;
	PhysicsEntity[] planks;
	
	private float[][] layout;
	private float[][] anchorPoints;
	private float[][] linkPoints;
	private float[][] supportPoints;
	private float[][] railPoints;
	
	private int anchorCount;
	private int chainCount;
	private int postCount;
	private int plankCount;
	private int linkCount;
	private int supportCount;
	private int railCount;
	
	private int currentKind;
	
	private FixtureDef jointFixture;
	private float startX;
	private float startY;
	
	public Bridge(float pX, float pY, float pWidth, float pHeight) {
		super(13, pX, pY, 1f, 1f, pWidth, pHeight);
		setRotation(0f);
		// deactivate returns at once here because activated is already false, so construction
		// queues nothing.
		activated = false;
		deactivate();
	}
	
	@Override
	public final void onType(int pType) {
		TrackData d = ((GameScene2) GameContext.getInstance().currentScene).level;
		b gameLayer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;
		// angleDegrees is cast to int and used as the index into the level's extra object sets.
		// Each row holds a type code in slot 0 and x, y in slots 1 and 2.
		layout = d.extraObjectSets[(int)angleDegrees];
		anchorCount = 0;
		chainCount = 0;
		postCount = 0;
		linkCount = 0;
		supportCount = 0;
		plankCount = 0;
		railCount = 0;
		// A TYPE_LINK row belongs to the last non-link row before it: after a chain it is a link
		// point, after a post a support point, and after a plank a rail point. Links that follow
		// an anchor, or that come before any other row, match no case and are dropped.
		currentKind = Types.TYPE_ANCHOR;
		// First pass counts each kind of entry, second pass fills the arrays
		for (int i = 0; i < layout.length; i++) {
			int t = (int) layout[i][0];
			switch (t) {
				case Types.TYPE_ANCHOR:
					currentKind = Types.TYPE_ANCHOR;
					anchorCount++;
					break;
				case Types.TYPE_CHAIN:
					currentKind = Types.TYPE_CHAIN;
					chainCount++;
					break;
				case Types.TYPE_LINK:
					switch (currentKind) {
						case Types.TYPE_CHAIN:
							linkCount++;
							break;
						case Types.TYPE_POST:
							supportCount++;
							break;
						case Types.TYPE_PLANK:
							railCount++;
							break;
					}
					break;
				case Types.TYPE_PLANK:
					currentKind = Types.TYPE_PLANK;
					plankCount++;
					break;
				case Types.TYPE_POST:
					currentKind = Types.TYPE_POST;
					postCount++;
					break;
			}
		}
		// The arrays are sized from the first pass, and the counters are reset so the second pass
		// can use them as write positions.
		chains = new PhysicsEntity[chainCount];
		posts = new PhysicsEntity[postCount];
		planks = new PhysicsEntity[plankCount];
		anchorPoints = new float[anchorCount][];
		linkPoints = new float[linkCount][];
		supportPoints = new float[supportCount][];
		railPoints = new float[railCount][];
		anchorCount = 0;
		chainCount = 0;
		postCount = 0;
		plankCount = 0;
		linkCount = 0;
		supportCount = 0;
		railCount = 0;
		for (int i = 0; i < layout.length; i++) {
			int type = (int) layout[i][0];
			switch (type) {
				case Types.TYPE_ANCHOR:
					currentKind = Types.TYPE_ANCHOR;
					anchorPoints[anchorCount] = layout[i];
					anchorCount++;
					break;
				case Types.TYPE_CHAIN:
					currentKind = Types.TYPE_CHAIN;
					// Rows go to EntityFactory whole. Chain rows are cast to MediumPlank and plank
					// and post rows to Chain, so the factory must return those classes for these
					// codes or the cast throws.
					chains[chainCount] = (MediumPlank) EntityFactory.getInstance().create(layout[i]);
					chainCount++;
					break;
				case Types.TYPE_LINK:
					switch (currentKind) {
						case Types.TYPE_CHAIN:
							linkPoints[linkCount] = layout[i];
							linkCount++;
							break;
						case Types.TYPE_POST:
							supportPoints[supportCount] = layout[i];
							supportCount++;
							break;
						case Types.TYPE_PLANK:
							railPoints[railCount] = layout[i];
							railCount++;
							break;
					}
					break;
				case Types.TYPE_PLANK:
					currentKind = Types.TYPE_PLANK;
					planks[plankCount] = (Chain) EntityFactory.getInstance().create(layout[i]);
					plankCount++;
					break;
				case Types.TYPE_POST:
					currentKind = Types.TYPE_POST;
					posts[postCount] = (Chain) EntityFactory.getInstance().create(layout[i]);
					postCount++;
					break;
			}
		}
		for (int i = 0; i < posts.length; i++) {
			gameLayer.a_(posts[i]);
		}
		for (int i = 0; i < planks.length; i++) {
			gameLayer.a_(planks[i]);
		}
		for (int i = 0; i < chains.length; i++) {
			gameLayer.a_(chains[i]);
		}
		super.onType(pType);
	}
	
	@Override
	public final void createBody() {
		jointFixture = d.a(1f, 0.1f, 0.3f, false, (short)8, (short)14, (short)0);
		float[] s = anchorPoints[0];
		float[] e = anchorPoints[1];
		// Replaces the mask bits given to d.a, so it must come before both anchor bodies are built
		// with this fixture.
		jointFixture.filter.maskBits = 9;
		body = d.a(manager, s[1], s[2], 4f, 4f, BodyDef.BodyType.StaticBody, jointFixture);
		// The start anchor's world center is kept for resetTransform.
		startX = body.getWorldCenter().x;
		startY = body.getWorldCenter().y;
		anchorBody = d.a(manager, e[1], e[2], 4f, 4f, BodyDef.BodyType.StaticBody, jointFixture);
		// postCount and plankCount are reused below as cursors for the middle joints.
		chainCount = 0;
		postCount = 0;
		plankCount = 0;
		// Link i welds chains[i] to chains[i+1] at the link's position, so there must be fewer
		// links than chains.
		for (int i = 0; i < linkPoints.length; i++) {
			WeldJointDef j = new WeldJointDef();
			j.collideConnected = false;
			Vector2 pos = a.a(linkPoints[i][1], linkPoints[i][2]);
			j.initialize(chains[i].body, chains[i+1].body, pos);
			manager.a(j);
			a.a(pos);
		}
		// The first support joins the start anchor to the first post, the last joins chains[0] to
		// the last post, and each one in between joins two neighbouring posts. Example with 3
		// posts and 4 supports: i=0 joins body and posts[0], i=1 joins posts[0] and posts[1], i=2
		// joins posts[1] and posts[2], and i=3 joins chains[0] and posts[2].
		for (int i = 0; i < supportPoints.length; i++) {
			RevoluteJointDef j = new RevoluteJointDef();
			j.collideConnected = false;
			Vector2 pos = a.a(supportPoints[i][1], supportPoints[i][2]);
			if (i == 0) {
				j.initialize(body, posts[0].body, pos);
			} else if (i == supportPoints.length - 1) {
				j.initialize(chains[0].body, posts[posts.length - 1].body, pos);
			} else {
				j.initialize(posts[postCount].body, posts[postCount + 1].body, pos);
				postCount++;
			}
			manager.a(j);
			a.a(pos);
		}
		// Rails follow the same pattern with planks, except that the last rail joins the final
		// chain, not the first, to the last plank.
		for (int i = 0; i < railPoints.length; i++) {
			RevoluteJointDef j = new RevoluteJointDef();
			j.collideConnected = false;
			Vector2 pos = a.a(railPoints[i][1], railPoints[i][2]);
			if (i == 0) {
				j.initialize(body, planks[0].body, pos);
			} else if (i == railPoints.length - 1) {
				j.initialize(chains[chains.length - 1].body, planks[planks.length - 1].body, pos);
			} else {
				j.initialize(planks[plankCount].body, planks[plankCount + 1].body, pos);
				plankCount++;
			}
			manager.a(j);
			a.a(pos);
		}
		// Entities are made dynamic only after every joint exists. Chain.initBody builds its
		// bodies static.
		for (int i = 0; i < chains.length; i++) {
			chains[i].body.setType(BodyDef.BodyType.DynamicBody);
		}
		for (int i = 0; i < posts.length; i++) {
			posts[i].body.setType(BodyDef.BodyType.DynamicBody);
		}
		for (int i = 0; i < planks.length; i++) {
			planks[i].body.setType(BodyDef.BodyType.DynamicBody);
		}
	}
	
	@Override
	public final void resetTransform() {
		body.setTransform(startX, startY, 0f);
	}
	
	private boolean activated;
	/**
	 * activated is cleared at once, so repeated calls while out of range queue no further
	 * switch-off.
	 */
	private void deactivate() {
		if (!activated) return;
		activated = false;
		manager.a(new Runnable() {
			@Override
			public void run() {
				body.setActive(false);
				body.setAwake(false);
				anchorBody.setActive(false);
				anchorBody.setAwake(false);
				for (int i = 0; i < chains.length; i++) {
					chains[i].body.setActive(false);
					chains[i].body.setAwake(false);
				}
				for (int i = 0; i < posts.length; i++) {
					posts[i].body.setActive(false);
					posts[i].body.setAwake(false);
				}
				for (int i = 0; i < planks.length; i++) {
					planks[i].body.setActive(false);
					planks[i].body.setAwake(false);
				}
			}
		});
	}
	
	@Override
	public final void a(float pX) {
		float tractorPosition = Vehicle.getInstance().getX();
		// Bodies are only simulated while the vehicle is near the bridge
		if (tractorPosition < getX() - 3000f || tractorPosition > getX() + 2500f) {
			deactivate();
			return;
		}
		// activated flips before the queued Runnable runs, so only one switch-on is queued each
		// time the vehicle enters range.
		if (!activated) {
			activated = true;
			manager.a(new Runnable() {
				@Override
				public void run() {
					body.setActive(true);
					body.setAwake(true);
					anchorBody.setActive(true);
					anchorBody.setAwake(true);
					for (int i = 0; i < chains.length; i++) {
						chains[i].body.setActive(true);
						chains[i].body.setAwake(true);
					}
					for (int i = 0; i < posts.length; i++) {
						posts[i].body.setActive(true);
						posts[i].body.setAwake(true);
					}
					for (int i = 0; i < planks.length; i++) {
						planks[i].body.setActive(true);
						planks[i].body.setAwake(true);
					}
				}
			});
		}
		// super.a is reached only while the vehicle is in range.
		super.a(pX);
	}
	
	@Override
	public final void a() {
		for (int i = 0; i < chains.length; i++) {
			chains[i].S();
			chains[i].a();
		}
		for (int i = 0; i < posts.length; i++) {
			posts[i].S();
			posts[i].a();
		}
		for (int i = 0; i < planks.length; i++) {
			planks[i].S();
			planks[i].a();
		}
		super.a();
	}
	
	/**
	 * These are the codes found in slot 0 of each layout row. TYPE_LINK has no meaning alone and
	 * takes its role from the row before it.
	 */
	public static final class Types {
		public static final int TYPE_ANCHOR = 5;
		public static final int TYPE_LINK = 6;
		public static final int TYPE_PLANK = 105;
		public static final int TYPE_POST = 104;
		public static final int TYPE_CHAIN = 102;
	}
}
