/*
 * Models a breakable crate as one core body and seven dynamic plank bodies (five horizontal, two
 * vertical), with each plank welded to the core. createBody reads the plank objects that
 * buildPlanks makes, so onType must run before it; setup then needs the bodies and welds that
 * createBody made. Each update, a(float) wakes every body once the vehicle is at most 3000 units
 * short of spawnX, and later puts them to sleep again. attachFixture turns core speed into
 * jointTimer, and detachFixture queues the break: it makes the core static, destroys the welds and
 * calls explode, which pushes nearby planks outward.
 */
package com.bellanor.farmracer.crate;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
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
import org.andengine.d.a.a.b;

/**
 * A wooden crate made of planks welded to a core body. On impact the
 * welds are destroyed and the planks are pushed apart.
 */
public class Crate extends PhysicsBody
{
	/**
	 * Set true in the constructor; the queued break in detachFixture only breaks the crate while
	 * this holds.
	 */
	boolean armed = false;

	/**
	 * Set once, when the welds are destroyed; later detachFixture calls and runnables return
	 * early, and a(float) will no longer activate the crate.
	 */
	protected boolean broken = false;
	/**
	 * Wall-clock deadline in milliseconds, with 0 meaning unset; whichever of a(float) (now +
	 * 5000) or detachFixture (now + 2000) runs first sets it.
	 */
	protected long breakTime;
	/**
	 * Becomes true once breakTime has passed; from then on a(float) may put the bodies back to
	 * sleep.
	 */
	private boolean timedOut;
	/**
	 * Holds the constructor's offset; a(float) compares it with the vehicle's X position.
	 */
	private float spawnX;
	
	/**
	 * Holds the core first, then the seven plank bodies in creation order; a() clears it.
	 */
	protected ArrayList<Body> bodies;
	/**
	 * Shared by all eight bodies; the core is created while categoryBits is -1, and the planks
	 * after the filter is changed to category 4, mask 1.
	 */
	private FixtureDef fixtureDef;
	
	/**
	 * buildPlanks places the horizontal planks at x offsets 0, 13, 26, 39 and 52.
	 */
	private b_2 hPlank0;
	private b_2 hPlank1;
	private b_2 hPlank2;
	private b_2 hPlank3;
	private b_2 hPlank4;
	/**
	 * buildPlanks places the vertical planks at y offsets 7 and 38.
	 */
	private b_2 vPlank0;
	private b_2 vPlank1;
	
	/**
	 * Dynamic bodies, one per plank, each welded to the core and tagged with user data 12 so
	 * explode can find them.
	 */
	Body hPlankBody0;
	Body hPlankBody1;
	Body hPlankBody2;
	Body hPlankBody3;
	Body hPlankBody4;
	Body vPlankBody0;
	Body vPlankBody1;
	
	/**
	 * One weld per plank, all destroyed together in detachFixture's runnable.
	 */
	private Joint weldJoint0;
	private Joint weldJoint1;
	private Joint weldJoint2;
	private Joint weldJoint3;
	private Joint weldJoint4;
	private Joint weldJoint5;
	private Joint weldJoint6;
	
	/**
	 * Pairs each plank object with its body; they are registered in setup and unregistered in
	 * removeListener.
	 */
	private b hPlankConnector0;
	private b hPlankConnector1;
	private b hPlankConnector2;
	private b hPlankConnector3;
	private b hPlankConnector4;
	private b vPlankConnector0;
	private b vPlankConnector1;
	
	/**
	 * Limits crateHitSound to one play per crate.
	 */
	protected boolean hitSoundPlayed = false;
	/**
	 * Throttles wood sounds to at most one per 1000 ms.
	 */
	private long lastSoundTime;
	protected SoundHandle[] woodSounds;
	protected SoundHandle crateHitSound;
	private final Random random;
	
	/**
	 * Makes the activation step in a(float) run only once.
	 */
	protected boolean activated;
	/**
	 * While true, explode does nothing and attachFixture plays no hit sound; a(float) sets it
	 * after it has put the crate to rest.
	 */
	protected boolean released;
	
	/**
	 * attachFixture ignores contacts until the vehicle's X has passed 1500, an absolute position
	 * not tied to spawnX.
	 */
	private boolean ready;
	
	public Crate(float x, float y, float scale, float angleDegrees) {
		// 12 is the same value createBody stores as user data on every plank.
		super(12, x, y, 66f, 60f, scale, angleDegrees);
		
		broken = false;
		breakTime = 0;
		timedOut = false;
		
		this.spawnX = x;
		armed = true;
		hitSoundPlayed = false;
		lastSoundTime = 0;
		woodSounds = new SoundHandle[6];
		// Loads wood0.ogg through wood5.ogg; detachFixture picks one of the six at random.
		for (int i = 0; i < 6; i++) {
			woodSounds[i] = new SoundHandle("sfx/game/wood" + i + ".ogg"); 
		}
		crateHitSound = new SoundHandle("sfx/game/cratehit.ogg");
		random = new Random();
		activated = false;
		ready = false;
	}
	
	@Override
	public void onType(int type) {
		// Ignores the type argument and always uses the default plank resource base.
		buildPlanks("GAME_NEWCRATEPLANK");
	}
	
	/**
	 * Appends "H" or "V" to the base, so "GAME_NEWCRATEPLANK" reads the regions
	 * "GAME_NEWCRATEPLANKH" and "GAME_NEWCRATEPLANKV".
	 */
	protected final void buildPlanks(String resourceName) {
		hPlank0 = new b_2(0, 0, ResourceManager.getInstance().getRegion(resourceName + "H"), GameContext.getInstance().activity.u());
		hPlank1 = new b_2(13f, 0, ResourceManager.getInstance().getRegion(resourceName + "H"), GameContext.getInstance().activity.u());
		hPlank2 = new b_2(26f, 0, ResourceManager.getInstance().getRegion(resourceName + "H"), GameContext.getInstance().activity.u());
		hPlank3 = new b_2(39f, 0, ResourceManager.getInstance().getRegion(resourceName + "H"), GameContext.getInstance().activity.u());
		hPlank4 = new b_2(52f, 0, ResourceManager.getInstance().getRegion(resourceName + "H"), GameContext.getInstance().activity.u());
		vPlank0 = new b_2(0, 7f, ResourceManager.getInstance().getRegion(resourceName + "V"), GameContext.getInstance().activity.u());
		vPlank1 = new b_2(0, 38f, ResourceManager.getInstance().getRegion(resourceName + "V"), GameContext.getInstance().activity.u());
		a_(hPlank0);
		a_(hPlank1);
		a_(hPlank2);
		a_(hPlank3);
		a_(hPlank4);
		a_(vPlank0);
		a_(vPlank1);
	}
	
	@Override
	public final void createBody() {
		fixtureDef = org.andengine.d.a.a.d.a(0.5f, 0.1f, 0.5f, false, (short) 8, (short) 11, (short) 0);
		bodies = new ArrayList<Body>();
		fixtureDef.filter.categoryBits = -1;
		// Core body that the planks are welded to
		body = org.andengine.d.a.a.d.a(manager, A_() + 33f, f() + 30f, 66f, 60f, BodyType.KinematicBody, fixtureDef);
		// 33 and 30 are half of the 66 by 60 size passed to the superclass.
		PhysicsWorld.setExtraUserData(body, 0);
		org.andengine.c.f.a.b plankLayer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;
		bodies.add(body);
		// The planks get this filter, and detachFixture later gives the core the same category and
		// mask.
		fixtureDef.filter.categoryBits = 4;
		fixtureDef.filter.maskBits = 1;
		
		hPlank0.S();
		hPlank0.g_(A_() + hPlank0.A_(), f() + hPlank0.f());
		plankLayer.a_(hPlank0);
		hPlankBody0 = org.andengine.d.a.a.d.a(manager, hPlank0, BodyType.DynamicBody, fixtureDef);
		bodies.add(hPlankBody0);
		PhysicsWorld.setExtraUserData(hPlankBody0, 0);
		
		hPlank1.S();
		hPlank1.g_(A_() + hPlank1.A_(), f() + hPlank1.f());
		plankLayer.a_(hPlank1);
		hPlankBody1 = org.andengine.d.a.a.d.a(manager, hPlank1, BodyType.DynamicBody, fixtureDef);
		bodies.add(hPlankBody1);
		PhysicsWorld.setExtraUserData(hPlankBody1, 0);
		
		hPlank2.S();
		hPlank2.g_(A_() + hPlank2.A_(), f() + hPlank2.f());
		plankLayer.a_(hPlank2);
		hPlankBody2 = org.andengine.d.a.a.d.a(manager, hPlank2, BodyType.DynamicBody, fixtureDef);
		bodies.add(hPlankBody2);
		PhysicsWorld.setExtraUserData(hPlankBody2, 0);
		
		hPlank3.S();
		hPlank3.g_(A_() + hPlank3.A_(), f() + hPlank3.f());
		plankLayer.a_(hPlank3);
		hPlankBody3 = org.andengine.d.a.a.d.a(manager, hPlank3, BodyType.DynamicBody, fixtureDef);
		bodies.add(hPlankBody3);
		PhysicsWorld.setExtraUserData(hPlankBody3, 0);
		
		hPlank4.S();
		hPlank4.g_(A_() + hPlank4.A_(), f() + hPlank4.f());
		plankLayer.a_(hPlank4);
		hPlankBody4 = org.andengine.d.a.a.d.a(manager, hPlank4, BodyType.DynamicBody, fixtureDef);
		bodies.add(hPlankBody4);
		PhysicsWorld.setExtraUserData(hPlankBody4, 0);
		
		vPlank0.S();
		vPlank0.g_(A_() + vPlank0.A_(), f() + vPlank0.f());
		plankLayer.a_(vPlank0);
		vPlankBody0 = org.andengine.d.a.a.d.a(manager, vPlank0, BodyType.DynamicBody, fixtureDef);
		bodies.add(vPlankBody0);
		PhysicsWorld.setExtraUserData(vPlankBody0, 0);
		
		vPlank1.S();
		vPlank1.g_(A_() + vPlank1.A_(), f() + vPlank1.f());
		plankLayer.a_(vPlank1);
		vPlankBody1 = org.andengine.d.a.a.d.a(manager, vPlank1, BodyType.DynamicBody, fixtureDef);
		bodies.add(vPlankBody1);
		PhysicsWorld.setExtraUserData(vPlankBody1, 0);
		
		// Each weld is anchored at the plank's world centre, and collideConnected false keeps
		// Box2D from colliding a plank with the core while they are joined.
		WeldJointDef weldDef0 = new WeldJointDef();
		weldDef0.collideConnected = false;
		weldDef0.initialize(body, hPlankBody0, hPlankBody0.getWorldCenter());
		weldJoint0 = manager.a(weldDef0);
		WeldJointDef weldDef1 = new WeldJointDef();
		weldDef1.collideConnected = false;
		weldDef1.initialize(body, hPlankBody1, hPlankBody1.getWorldCenter());
		weldJoint1 = manager.a(weldDef1);
		WeldJointDef weldDef2 = new WeldJointDef();
		weldDef2.collideConnected = false;
		weldDef2.initialize(body, hPlankBody2, hPlankBody2.getWorldCenter());
		weldJoint2 = manager.a(weldDef2);
		WeldJointDef weldDef3 = new WeldJointDef();
		weldDef3.collideConnected = false;
		weldDef3.initialize(body, hPlankBody3, hPlankBody3.getWorldCenter());
		weldJoint3 = manager.a(weldDef3);
		WeldJointDef weldDef4 = new WeldJointDef();
		weldDef4.collideConnected = false;
		weldDef4.initialize(body, hPlankBody4, hPlankBody4.getWorldCenter());
		weldJoint4 = manager.a(weldDef4);
		WeldJointDef weldDef5 = new WeldJointDef();
		weldDef5.collideConnected = false;
		weldDef5.initialize(body, vPlankBody0, vPlankBody0.getWorldCenter());
		weldJoint5 = manager.a(weldDef5);
		WeldJointDef weldDef6 = new WeldJointDef();
		weldDef6.collideConnected = false;
		weldDef6.initialize(body, vPlankBody1, vPlankBody1.getWorldCenter());
		weldJoint6 = manager.a(weldDef6);
		
		// explode only pushes dynamic bodies whose user data equals 12, so planks need this tag to
		// be blown apart.
		Integer crateId = 12;
		hPlankBody0.setUserData(crateId);
		hPlankBody1.setUserData(crateId);
		hPlankBody2.setUserData(crateId);
		hPlankBody3.setUserData(crateId);
		hPlankBody4.setUserData(crateId);
		vPlankBody0.setUserData(crateId);
		vPlankBody1.setUserData(crateId);
	}
	
	@Override
	public final void setup() {
		super.setup();
		hPlankConnector0 = new b(hPlank0, hPlankBody0);
		manager.a(hPlankConnector0);
		hPlankConnector1 = new b(hPlank1, hPlankBody1);
		manager.a(hPlankConnector1);
		hPlankConnector2 = new b(hPlank2, hPlankBody2);
		manager.a(hPlankConnector2);
		hPlankConnector3 = new b(hPlank3, hPlankBody3);
		manager.a(hPlankConnector3);
		hPlankConnector4 = new b(hPlank4, hPlankBody4);
		manager.a(hPlankConnector4);
		vPlankConnector0 = new b(vPlank0, vPlankBody0);
		manager.a(vPlankConnector0);
		vPlankConnector1 = new b(vPlank1, vPlankBody1);
		manager.a(vPlankConnector1);
		
		// The core switches from kinematic to dynamic here. The planks stay asleep and inactive
		// until a(float) activates them once the vehicle comes near.
		body.setType(BodyType.DynamicBody);
		manager.a(4, 4);
		released = false;
		hPlankBody0.setAwake(false);
		hPlankBody1.setAwake(false);
		hPlankBody2.setAwake(false);
		hPlankBody3.setAwake(false);
		hPlankBody4.setAwake(false);
		vPlankBody0.setAwake(false);
		vPlankBody1.setAwake(false);
		
		hPlankBody0.setActive(false);
		hPlankBody1.setActive(false);
		hPlankBody2.setActive(false);
		hPlankBody3.setActive(false);
		hPlankBody4.setActive(false);
		vPlankBody0.setActive(false);
		vPlankBody1.setActive(false);
		
		// The core may hold several fixtures, so every one is passed on; each plank passes only
		// its first fixture.
		for (int i = 0; i < body.getFixtureList().size; i++) {
			setCategoryBits(body.getFixtureList().get(i));
		}
		setCategoryBits(hPlankBody0.getFixtureList().get(0));
		setCategoryBits(hPlankBody1.getFixtureList().get(0));
		setCategoryBits(hPlankBody2.getFixtureList().get(0));
		setCategoryBits(hPlankBody3.getFixtureList().get(0));
		setCategoryBits(hPlankBody4.getFixtureList().get(0));
		setCategoryBits(vPlankBody0.getFixtureList().get(0));
		setCategoryBits(vPlankBody1.getFixtureList().get(0));
	}
	
	@Override
	public final void attachFixture(final Fixture fixtureB) {
		if (!ready) {
			return;
		}
		if (jointTimer > 7f) {
			return;
		}
		
        Vector2 velocity = body.getLinearVelocity();
        float v = Math.abs(velocity.x);
        float vy = Math.abs(velocity.y);
        if (v > 7f || vy > 7f) {
        	jointTimer = Math.max(v, vy); 
        }
        
        if (jointTimer > 7f) {
        	joint = fixtureB;
    		detached = true;
        }
		
        // Any jointTimer above 1 is enough for the single hit sound, even when it is too low to
        // record the contact.
        if (!hitSoundPlayed && !released && jointTimer > 1f) {
			hitSoundPlayed = true;
			ResourceManager.getInstance().playSound(crateHitSound);
       	}
	}
	
	@Override
	public final void detachFixture() {
		if (broken) {
			return;
		}
		if (System.currentTimeMillis() - lastSoundTime > 1000) {
			lastSoundTime = System.currentTimeMillis();
			ResourceManager.getInstance().playSound(woodSounds[random.nextInt(6)]);
		}
		
		manager.a(new Runnable() {
			
			@Override
			public void run() {
				// Several calls can queue runnables before the first one runs, so this check lets
				// only the first one break the crate.
				if (broken) {
					return;
				}
				
				Filter f = new Filter();
				f.categoryBits = 4;
				f.maskBits = 1;
				for (int i = 0; i < body.getFixtureList().size; i++) {
					body.getFixtureList().get(i).setFilterData(f);
				}
				
				// The core becomes static before the welds go, so it stays in place while explode
				// pushes the freed planks.
				body.setType(BodyType.StaticBody);
				manager.a(weldJoint0);
				manager.a(weldJoint1);
				manager.a(weldJoint2);
				manager.a(weldJoint3);
				manager.a(weldJoint4);
				manager.a(weldJoint5);
				manager.a(weldJoint6);
				
		        if (armed && !broken) {
		        	broken = true;
		            explode();
		            // The 2000 ms deadline applies only if a(float) has not already set the 5000 ms
		            // one.
		            if (breakTime == 0) {
		            	breakTime = System.currentTimeMillis() + 2000;
		            }
		        }
			}
		});
	}
	
	@Override
	public final void a(float secondsElapsed) {
		super.a(secondsElapsed);
		
		float vehicleX = Vehicle.getInstance().getX();
		if (vehicleX < spawnX - 3000) {
			return;
		}
		if (!activated && !broken) {
			activated = true;
			// Body changes are handed to manager.a as a Runnable, while the calls on the plank
			// objects run directly in this update.
			manager.a(new Runnable() {
				
				@Override
				public void run() {
					body.setActive(true);
					body.setAwake(true);
					
					hPlankBody0.setActive(true);
					hPlankBody0.setAwake(true);
					hPlankBody1.setActive(true);
					hPlankBody1.setAwake(true);
					hPlankBody2.setActive(true);
					hPlankBody2.setAwake(true);
					hPlankBody3.setActive(true);
					hPlankBody3.setAwake(true);
					hPlankBody4.setActive(true);
					hPlankBody4.setAwake(true);
					vPlankBody0.setActive(true);
					vPlankBody0.setAwake(true);
					vPlankBody1.setActive(true);
					vPlankBody1.setAwake(true);
				}
			});
			hPlank0.c(false);
			hPlank1.c(false);
			hPlank2.c(false);
			hPlank3.c(false);
			hPlank4.c(false);
			vPlank0.c(false);
			vPlank1.c(false);
			this.c(false);
			released = false;
		}
		if (!ready) {
			if (vehicleX > 1500) {
				ready = true;
			}
		}
		// On the first update past spawnX, this sets a 5000 ms deadline and returns, so the
		// timeout check starts on the next update. If detachFixture already set breakTime, this
		// step is skipped.
		if (breakTime == 0 && vehicleX > spawnX) {
			released = false;
			breakTime = System.currentTimeMillis() + 5000;
			return;
		}
		if (!timedOut && breakTime < System.currentTimeMillis()) {
			if (timedOut) { return; }
			timedOut = true;
		} else if (timedOut && vehicleX > vPlank0.A_() + 2000) {
			manager.a(new Runnable() {
				
				@Override
				public void run() {
					body.setActive(false);
					body.setAwake(false);
					
					hPlankBody0.setActive(false);
					hPlankBody0.setAwake(false);
					hPlankBody1.setActive(false);
					hPlankBody1.setAwake(false);
					hPlankBody2.setActive(false);
					hPlankBody2.setAwake(false);
					hPlankBody3.setActive(false);
					hPlankBody3.setAwake(false);
					hPlankBody4.setActive(false);
					hPlankBody4.setAwake(false);
					vPlankBody0.setActive(false);
					vPlankBody0.setAwake(false);
					vPlankBody1.setActive(false);
					vPlankBody1.setAwake(false);
					
					removeListener();
				}
			});
						
			hPlank0.b(false);
			hPlank0.c(true);
			hPlank1.b(false);
			hPlank1.c(true);
			hPlank2.b(false);
			hPlank2.c(true);
			hPlank3.b(false);
			hPlank3.c(true);
			hPlank4.b(false);
			hPlank4.c(true);
			vPlank0.b(false);
			vPlank0.c(true);
			vPlank1.b(false);
			vPlank1.c(true);
			this.c(true);
			released = true;
		} 
	}
	
	@Override
	public final void removeListener() {
		super.removeListener();
		manager.b(hPlankConnector0);
		manager.b(hPlankConnector1);
		manager.b(hPlankConnector2);
		manager.b(hPlankConnector3);
		manager.b(hPlankConnector4);
		manager.b(vPlankConnector0);
		manager.b(vPlankConnector1);
	}
	
	protected final void explode() {
		// Returns early once a(float) has put the crate to rest.
		if (released) {
			return;
		}
		// Clamps jointTimer to the range 1 to 3, which sets the blast strength.
		if (jointTimer < 1f) {
			jointTimer = 1f;
		} else if (jointTimer > 3f) {
			jointTimer = 3f;
		}
		
		//Use a box query to find things that we can explode
		float lx = body.getWorldCenter().x - 1;
		float ly = body.getWorldCenter().y - 1;
		float rx = body.getWorldCenter().x + 1;
		float ry = body.getWorldCenter().y + 1;
		manager.a(new QueryCallback() {
			
			@Override
			public boolean reportFixture(Fixture fixture) {
				Vector2 explosionCenter = body.getWorldCenter();
				Body box = fixture.getBody();
				// Returning true keeps the query going past inactive bodies.
				if (!box.isActive()) {
					return true;
				}
				
				if (box.getType().equals(BodyType.DynamicBody)) {
					if (box.getUserData() != null && box.getUserData().equals(12)) {
						Vector2 blast = org.andengine.d.a.a.a.a.a(0, 0);
						Vector2 blastCenter = box.getWorldCenter();
						Vector2 d = blastCenter.sub(explosionCenter);
						// The force is the unit direction times jointTimer / r2; a plank 0.5 away
						// with jointTimer 3 gets 3 / 0.25 = 12.
						float r2 = d.len2();
						Vector2 nD = d.nor();
						// r2 is floored at 0.1, so a plank at the centre gets at most jointTimer *
						// 10.
						if (r2 < 0.1f) { r2 = 0.1f; }
						
						Vector2 applyOn = blast.add(nD.scl(jointTimer / r2));
						
						
						box.applyForceToCenter(applyOn, true);
						org.andengine.d.a.a.a.a.a(applyOn);
					}
				}
				
				return true;
			}
		}, lx, ly, rx, ry);
	}
	
	@Override
	public final void a() {
		hPlank0.S();
		hPlank0.a();
		hPlank1.S();
		hPlank1.a();
		hPlank2.S();
		hPlank2.a();
		hPlank3.S();
		hPlank3.a();
		hPlank4.S();
		hPlank4.a();
		vPlank0.S();
		vPlank0.a();
		vPlank1.S();
		vPlank1.a();
		
		bodies = null;
		super.a();
	}
	
}
