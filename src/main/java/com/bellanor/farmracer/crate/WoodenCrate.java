/*
 * Models a breakable crate: one central Box2D body with five plank bodies welded to it, each plank
 * body paired with a b_2 plank. buildPlanks must run before createBody, and createBody before
 * setup, because each reads the fields the step before it fills. Once Vehicle.getInstance().getX()
 * reaches spawnX - 3000, the per-frame a(float) calls activate. It calls detachFixture when the
 * left plank moves fast, and after the collapse deadline it first changes the plank filters and
 * later deactivates everything. detachFixture makes the center static, hands the welds to
 * manager.a and pushes the planks outward.
 */
package com.bellanor.farmracer.crate;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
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

public class WoodenCrate extends PhysicsBody {
	
	protected Joint upperBottomJoint;
	protected Joint lowerBottomJoint;
	
	protected Body lowerBottomPlankBody;
	protected Body upperBottomPlankBody;
	
	protected Body topPlankBody;
	
	protected Body leftSideBody;
	protected Body rightSideBody;
	
	private org.andengine.d.a.a.b leftSideConnector;
	private org.andengine.d.a.a.b rightSideConnector;
	private org.andengine.d.a.a.b topConnector;
	private org.andengine.d.a.a.b upperBottomConnector;
	private org.andengine.d.a.a.b lowerBottomConnector;
	
	protected FixtureDef fixtureDef;
	
	protected b_2 lowerBottomPlank;
	protected b_2 upperBottomPlank;
	
	protected b_2 topPlank;
	
	protected b_2 leftSidePlank;
	protected b_2 rightSidePlank;
	
	protected boolean settled;
	protected ArrayList<Body> bodies;
	protected Joint leftSideJoint;
	protected Joint rightSideJoint;
	protected Joint topJoint;
	
	boolean armed = false;
	/**
	 * triggered is set inside detachFixture's Runnable while armed is true. From then on,
	 * detachFixture and the release check in a(float) both skip their work.
	 */
	protected boolean triggered = false;
	protected boolean wasHit = false;
	
	/**
	 * Milliseconds from System.currentTimeMillis, where 0 means not started. a(float) picks its
	 * branch by comparing the clock with this value plus 5000 or plus 10000.
	 */
	protected long collapseDeadline;
	
	/**
	 * Set once a(float) has handed over the filter Runnable, so that Runnable goes out only once
	 * and the later deactivation branch is allowed to run.
	 */
	private boolean restoringFilters;
	
	private float spawnX;
	
	private long lastSoundTime;
	
	
	protected SoundHandle[] woodSounds;
	protected SoundHandle crateHitSound;
	private final Random random;
	protected boolean released;
	
	public WoodenCrate(float x, float y, float scale, float angleDegrees) {
		// The 56 and 50 here match the size createBody gives the main body, whose position adds
		// their halves, 28 and 25.
		super(1, x, y, 56, 50, scale, angleDegrees);
		
		triggered = false;
		collapseDeadline = 0;
		
		restoringFilters = false;
		
		spawnX = x;
		
		armed = true;
		wasHit = false;
		lastSoundTime = 0;
		
		// Six handles, for sfx/game/wood0.ogg through wood5.ogg, so random.nextInt(6) in
		// playWoodSound always picks a valid index.
		woodSounds = new SoundHandle[6];
		
		for(int i=0; i<6; i++) {
			woodSounds[i] = new SoundHandle("sfx/game/wood"+i+".ogg");
		}
		
		crateHitSound = new SoundHandle("sfx/game/cratehit.ogg");
		
		random = new Random();
		
		released = false;
		
		// Under Box2D's rule, a pair collides only if each fixture's category meets the other's
		// mask. Two fixtures with this filter give 4 & 1 = 0 and pass through each other, while a
		// fixture of category 1 whose mask has bit 4 still hits them.
		passThroughFilter = new Filter();
		passThroughFilter.categoryBits = 4;
		passThroughFilter.maskBits = 1;
	}
	
	@Override
	public void onType(int type) { buildPlanks("WOODDENCRATE"); }
	/**
	 * Region keys are "GAME_" + type + a suffix, for example GAME_WOODDENCRATE_SIDEPLANK. Both
	 * bottom planks share one region and both side planks share another.
	 */
	protected final void buildPlanks(String type) {
		lowerBottomPlank = new b_2(0, 34, ResourceManager.getInstance().getRegion("GAME_"+type+"_BOTTOMPLANK"), GameContext.getInstance().activity.u());
		upperBottomPlank = new b_2(0, 18, ResourceManager.getInstance().getRegion("GAME_"+type+"_BOTTOMPLANK"), GameContext.getInstance().activity.u());
		topPlank = new b_2(0, 1, ResourceManager.getInstance().getRegion("GAME_"+type+"_TOPPLANK"), GameContext.getInstance().activity.u());
		
		leftSidePlank = new b_2(2, 0, ResourceManager.getInstance().getRegion("GAME_"+type+"_SIDEPLANK"), GameContext.getInstance().activity.u());
		rightSidePlank = new b_2(45, 0, ResourceManager.getInstance().getRegion("GAME_"+type+"_SIDEPLANK"), GameContext.getInstance().activity.u());

         a_(leftSidePlank);
         a_(rightSidePlank);
          a_(lowerBottomPlank);
          a_(upperBottomPlank);
          a_(topPlank);
	}

    /**
     * createBody calls this first, so an override can change fixtureDef before any body is built,
     * as DarkCrate does with density.
     */
    protected void createFixtureDef() {
        fixtureDef = org.andengine.d.a.a.d.a(0.3f, 0.1f, 1f, false, (short)8, (short) 11, (short) 0);
    }

	@Override
	public void createBody() {
        createFixtureDef();

		bodies = new ArrayList<Body>();
		
		// fixtureDef is shared by all six bodies, so its filter changes partway through. The main
		// body is built with category -1 (all sixteen bits set), and the planks with category 4
		// and mask 1.
		fixtureDef.filter.categoryBits = -1;

        body = org.andengine.d.a.a.d.a(manager, A_()+28, f()+25, 56, 50, BodyDef.BodyType.KinematicBody, fixtureDef);
		org.andengine.c.f.a.b gameLayer = ((GameScene2)GameContext.getInstance().currentScene).gameLayer;
  		bodies.add(body);
  		
  		PhysicsWorld.setExtraUserData(body, 0);
		
		fixtureDef.filter.categoryBits = 0x00000004;
		fixtureDef.filter.maskBits = 0x00000001;
 		
		int len = 0;
		
		leftSidePlank.S();
		leftSidePlank.g_(A_()+leftSidePlank.A_(), f()+leftSidePlank.f());
		
		gameLayer.a_(leftSidePlank);
		
		leftSideBody = org.andengine.d.a.a.d.a(manager, leftSidePlank, BodyDef.BodyType.DynamicBody, fixtureDef);
		bodies.add(leftSideBody);
		PhysicsWorld.setExtraUserData(leftSideBody, len);
		
		rightSidePlank.S();
		rightSidePlank.g_(A_()+rightSidePlank.A_(), f()+rightSidePlank.f());
		
		gameLayer.a_(rightSidePlank);
		
		rightSideBody = org.andengine.d.a.a.d.a(manager, rightSidePlank, BodyDef.BodyType.DynamicBody, fixtureDef);
		bodies.add(rightSideBody);
		PhysicsWorld.setExtraUserData(rightSideBody, len);
		
		lowerBottomPlank.S();
		lowerBottomPlank.g_(A_()+lowerBottomPlank.A_(), f()+lowerBottomPlank.f());
		
		gameLayer.a_(lowerBottomPlank);
		
		lowerBottomPlankBody = org.andengine.d.a.a.d.a(manager, lowerBottomPlank, BodyDef.BodyType.DynamicBody, fixtureDef);
		bodies.add(lowerBottomPlankBody);
 		PhysicsWorld.setExtraUserData(lowerBottomPlankBody, len);

		
		upperBottomPlank.S();
		upperBottomPlank.g_(A_()+upperBottomPlank.A_(), f()+upperBottomPlank.f());
		
		gameLayer.a_(upperBottomPlank);
		
		upperBottomPlankBody = org.andengine.d.a.a.d.a(manager, upperBottomPlank, BodyDef.BodyType.DynamicBody, fixtureDef);
		bodies.add(upperBottomPlankBody);
		PhysicsWorld.setExtraUserData(upperBottomPlankBody, len);

		
		topPlank.S();
		topPlank.g_(A_()+topPlank.A_(), f()+topPlank.f());
		
		gameLayer.a_(topPlank);
		
		topPlankBody = org.andengine.d.a.a.d.a(manager, topPlank, BodyDef.BodyType.DynamicBody, fixtureDef);
		bodies.add(topPlankBody);
		PhysicsWorld.setExtraUserData(topPlankBody, len);
		
		// Each weld is anchored at the plank's own world center with collideConnected false, so a
		// plank and the main body do not collide while joined. detachFixture later passes all five
		// joints to manager.a.
		WeldJointDef weldJointDef = new WeldJointDef();
		weldJointDef.collideConnected = false;
		weldJointDef.initialize(body, leftSideBody, leftSideBody.getWorldCenter());
		
		leftSideJoint = manager.a(weldJointDef);
		
		weldJointDef = new WeldJointDef();
		weldJointDef.collideConnected = false;
		weldJointDef.initialize(body, topPlankBody, topPlankBody.getWorldCenter());
	
		topJoint = manager.a(weldJointDef);
		
		weldJointDef = new WeldJointDef();
		weldJointDef.collideConnected = false;
		weldJointDef.initialize(body, upperBottomPlankBody, upperBottomPlankBody.getWorldCenter());
		
		upperBottomJoint = manager.a(weldJointDef);
		
		weldJointDef = new WeldJointDef();
		weldJointDef.collideConnected = false;
		weldJointDef.initialize(body, lowerBottomPlankBody, lowerBottomPlankBody.getWorldCenter());
		
		lowerBottomJoint = manager.a(weldJointDef);
		
		weldJointDef = new WeldJointDef();
		weldJointDef.collideConnected = false;
		weldJointDef.initialize(body, rightSideBody, rightSideBody.getWorldCenter());
		
		rightSideJoint = manager.a(weldJointDef);
		
		// The int 1 autoboxes to Integer 1, which pushNearbyBodies matches with equals(1); user
		// data of another numeric type, such as Long 1, would not match.
		int loo = 1;
		leftSideBody.setUserData(loo);
		rightSideBody.setUserData(loo);
		topPlankBody.setUserData(loo);
		upperBottomPlankBody.setUserData(loo);
		lowerBottomPlankBody.setUserData(loo);
	}
	
	/**
	 * Reads all five plank bodies and their first fixtures, so createBody must run before this.
	 * Each connector pairs a plank with its body; it is handed to manager.a here and to manager.b
	 * in removeListener.
	 */
	@Override
	public final void setup() {
		super.setup();
		
		lowerBottomConnector = new org.andengine.d.a.a.b(lowerBottomPlank, lowerBottomPlankBody);
		manager.a(lowerBottomConnector);
		upperBottomConnector = new org.andengine.d.a.a.b(upperBottomPlank, upperBottomPlankBody);
		manager.a(upperBottomConnector);
		topConnector = new org.andengine.d.a.a.b(topPlank, topPlankBody);
		manager.a(topConnector);
		leftSideConnector = new org.andengine.d.a.a.b(leftSidePlank, leftSideBody);
		manager.a(leftSideConnector);
		rightSideConnector = new org.andengine.d.a.a.b(rightSidePlank, rightSideBody);
		manager.a(rightSideConnector);
		
		body.setType(BodyDef.BodyType.DynamicBody);
		
		manager.a(0x0004, 0x0004);
		
		// While settled is true, pushNearbyBodies returns at once; activate or a(float) sets it
		// back to false.
		settled = true;
		
		leftSideBody.setAwake(false);
		rightSideBody.setAwake(false);
		topPlankBody.setAwake(false);
		upperBottomPlankBody.setAwake(false);
		lowerBottomPlankBody.setAwake(false);
		
		leftSideBody.setActive(false);
		rightSideBody.setActive(false);
		topPlankBody.setActive(false);
		upperBottomPlankBody.setActive(false);
		lowerBottomPlankBody.setActive(false);
		
		for(int i=0; i<body.getFixtureList().size; i++)
			setCategoryBits(body.getFixtureList().get(i));
		setCategoryBits(leftSideBody.getFixtureList().get(0));
		setCategoryBits(rightSideBody.getFixtureList().get(0));
		setCategoryBits(topPlankBody.getFixtureList().get(0));
		setCategoryBits(upperBottomPlankBody.getFixtureList().get(0));
		setCategoryBits(lowerBottomPlankBody.getFixtureList().get(0));
	}

	@Override
	public final void attachFixture(Fixture f) {
	}
	
	// plays at most one wood sound per second
	protected final void playWoodSound() {
		// lastSoundTime starts at 0, so the first call always plays. A call 999 ms after the last
		// sound is skipped, and one at 1001 ms plays.
		if (System.currentTimeMillis() - lastSoundTime > 1000) {
			lastSoundTime = System.currentTimeMillis();
			ResourceManager.getInstance().playSound(woodSounds[random.nextInt(6)]);
		}
	}
	
	@Override
	public void detachFixture() {
		
		// The early check avoids the sound and a new Runnable. The repeat check inside the
		// Runnable stops a second Runnable from passing the joints to manager.a again once an
		// earlier one has set triggered.
		if (triggered)
			return;
		
		playWoodSound();
		manager.a(new Runnable() {
            @Override
            public void run() {
		
		if (triggered)
			return;
		
		for(int i=0; i<body.getFixtureList().size; i++)
			body.getFixtureList().get(i).setFilterData(passThroughFilter);
		
		body.setType(BodyDef.BodyType.StaticBody);
		manager.a(leftSideJoint);
		manager.a(rightSideJoint);
		manager.a(topJoint);
		manager.a(upperBottomJoint);
		manager.a(lowerBottomJoint);
		
		if( armed && !triggered) {
			triggered = true;
			pushNearbyBodies();
			// A deadline already set by a(float) is kept; otherwise the 2 s countdown starts now.
			if( collapseDeadline == 0 ) {
				collapseDeadline = System.currentTimeMillis() + 2000;
			}
		}
            }
        });
	}
	
	final Filter passThroughFilter;

	
	
	@Override
	public final void a(float delta) {
		super.a(delta);
		
		float vehicleX = Vehicle.getInstance().getX();
		if (vehicleX < spawnX-3000)
			return;
		
		if (!released) {
			if (!triggered) {
				activate();
			}
		}
		
		// Only the left plank's larger velocity component is read: (-7, 2) gives 7 > 6 and
		// detaches. jointTimer becomes 3, so pushNearbyBodies uses a scale of 2 * 3 = 6.
		if (Math.max(Math.abs(leftSideBody.getLinearVelocity().x), Math.abs(leftSideBody.getLinearVelocity().y)) > 6) {
			jointTimer = 3;
			detachFixture();
		}
		
		
		// If the vehicle passes spawnX at time T with no deadline yet, the deadline becomes T +
		// 2000. The next frames fall into the filter branch until T + 7000, and the deactivation
		// branch runs on each frame from T + 7000 to T + 12000. After that, none of the branches
		// runs.
		if ( (collapseDeadline == 0 && vehicleX > spawnX) ) {
			settled = false;
			collapseDeadline = System.currentTimeMillis() + 2000;
		}
		else if (collapseDeadline > 0 && collapseDeadline + 5000 > System.currentTimeMillis()) {
			// Later frames inside the window return here, so the filter Runnable is handed over
			// only once.
			if (restoringFilters)
				return;
			
			restoringFilters = true;
			manager.a(new Runnable() {
                @Override
                public void run() {
			Filter noCollisionFilter = new Filter();
			noCollisionFilter.categoryBits = 0x00000004;
			noCollisionFilter.maskBits = 0x00000001;
			// Only fixture 0 of each body in bodies gets the 4/1 filter; in this class that list
			// includes the main body first.
			for(int i=0; i<bodies.size(); i++) {
				bodies.get(i).getFixtureList().get(0).setFilterData(noCollisionFilter);
			}
                }
            });
			return;
		}
		else if (restoringFilters && collapseDeadline+10000 > System.currentTimeMillis()) {
			// Reached only after the filter branch has set restoringFilters, and repeated on each
			// frame until the clock passes the deadline plus 10000.
			manager.a(new Runnable() {
                @Override
                public void run() {
			body.setActive(false);
			body.setAwake(false);
			
			leftSideBody.setActive(false);
			leftSideBody.setAwake(false);
			rightSideBody.setActive(false);
			rightSideBody.setAwake(false);
			topPlankBody.setActive(false);
			topPlankBody.setAwake(false);
			upperBottomPlankBody.setActive(false);
			upperBottomPlankBody.setAwake(false);
			
			lowerBottomPlankBody.setActive(false);
			lowerBottomPlankBody.setAwake(false);
                    removeListener();
                }
            });
			leftSidePlank.b(false);
			leftSidePlank.c(true);
			rightSidePlank.b(false);
			rightSidePlank.c(true);
			topPlank.b(false);
			topPlank.c(true);
			upperBottomPlank.b(false);
			upperBottomPlank.c(true);
			lowerBottomPlank.b(false);
			lowerBottomPlank.c(true);
			this.c(true);
			settled = true;
		}
		
	}
	
	/**
	 * Calls the superclass, then hands the five connectors made in setup to manager.b; a(float)
	 * reaches this through its deactivation Runnable.
	 */
	@Override
	public final void removeListener() {
		super.removeListener();
		manager.b(leftSideConnector);
		manager.b(rightSideConnector);
		manager.b(topConnector);
		manager.b(upperBottomConnector);
		manager.b(lowerBottomConnector);
	}

    /**
     * released is set before the runnable is queued so a(float) calls this only once. Setting
     * settled to false lets pushNearbyBodies act.
     */
    public void activate() {
        released = true;
        manager.a(new Runnable() {
            @Override
            public void run() {

                body.setActive(true);
                body.setAwake(true);

                leftSideBody.setActive(true);
                leftSideBody.setAwake(true);

                rightSideBody.setActive(true);
                rightSideBody.setAwake(true);

                topPlankBody.setActive(true);
                topPlankBody.setAwake(true);

                upperBottomPlankBody.setActive(true);
                upperBottomPlankBody.setAwake(true);

                lowerBottomPlankBody.setActive(true);
                lowerBottomPlankBody.setAwake(true);
            }
        });
        leftSidePlank.c(false);
        rightSidePlank.c(false);
        topPlank.c(false);
        upperBottomPlank.c(false);
        lowerBottomPlank.c(false);

        this.c(false);
        settled = false;
    }
	
	// pushes the loose planks near the crate away from its center
	protected void pushNearbyBodies() {
		if (settled)
			return;
		// The force is pushMultiplier * jointTimer divided by the squared distance, floored at
		// 0.1. jointTimer 3 gives 6 at distance 1, 1.5 at distance 2, and at most 60 near the
		// center.
		final float pushMultiplier = 2;
		final float minX = body.getWorldCenter().x-2;
		final float minY = body.getWorldCenter().y-2;
		final float maxX = body.getWorldCenter().x+2;
		final float maxY = body.getWorldCenter().y+2;
		manager.a(new QueryCallback() {
			@Override
			public boolean reportFixture(Fixture fixture) {
				// Distances are measured from a point offset by (-0.5, 0.5) from the main body's
				// center, not from the center itself.
				Vector2 bodyPos = body.getWorldCenter().add(-0.5f,0.5f);
				Body b = fixture.getBody();
				if (b.isActive()) {
					if ( b.getType().equals(BodyDef.BodyType.DynamicBody) && b.getUserData() != null
							&& b.getUserData().equals(1) ) {
                        Vector2 bPos = b.getWorldCenter();
						Vector2 vec = org.andengine.d.a.a.a.a.a(0,0);
						bPos.sub(bodyPos);
						float dist = bPos.len2();
						float accel = pushMultiplier*jointTimer;
						bPos.nor();
						vec = vec.add(bPos.scl(accel/Math.max(0.1f, dist)));
						b.applyForceToCenter(vec, true);
						org.andengine.d.a.a.a.a.a(vec); // return pooled vec2s
					}
				}
				// Returning true keeps the Box2D query going, so every fixture in the box is
				// visited.
				return true;
			}
		}, minX, minY, maxX, maxY);
	}


    /**
     * Each plank gets S() then a() before bodies is dropped and super.a() runs; createBody makes a
     * new list, so it can run again after this.
     */
    @Override
    public final void a() {
        lowerBottomPlank.S();
        lowerBottomPlank.a();

        topPlank.S();
        topPlank.a();

        upperBottomPlank.S();
        upperBottomPlank.a();

        leftSidePlank.S();
        leftSidePlank.a();

        rightSidePlank.S();
        rightSidePlank.a();

        bodies = null;
        super.a();
    }
}
