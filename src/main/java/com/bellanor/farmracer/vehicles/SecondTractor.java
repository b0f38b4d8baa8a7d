/*
 * Builds the second tractor: a chassis from a four-point, near-rectangular outline about 2.5 wide
 * and 1 high, three thin box fixtures, and two wheel bodies linked by wheel joints. Its own
 * createChassis adds a chimney sprite and, with dirt on, a body sprite. loadPhysicsParams runs
 * before any tuning field is read. The right wheel body is made first, so only the left wheel's
 * d.b call sees the halved friction. onReset maps speed to engine audio rate.
 */
package com.bellanor.farmracer.vehicles;

import android.os.Build;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;
import com.bellanor.farmracer.curves.Settings;

import org.andengine.c.c.i;
import org.andengine.c.f.b_2;
import org.andengine.d.a.a.d;

public final class SecondTractor extends Vehicle
{
	private final static FixtureDef chassisFixtureDef;
	
	/**
	 * Set to a third of maxSpeed once the tractor is built.
	 */
	private float wheelSpeedFactor = 1;
	
	/**
	 * Assigns common values shared by all objects of this type.
	 */
	static
	{
		chassisFixtureDef = d.a(1f, 0f, 0.1f, false,
				(short)2,
				(short)11,
				(short)0);
	}

	public SecondTractor(final float pY, final PhysicsWorld pworld)
	{
		super(pworld);
		vehicleType = 1;
		
		// The left wheel sits 169 units past the right in x (557 against 388) and 20 further in y.
		float chasisX = 170;
		float chasisY = -17;
		float leftWheelX = 557;
		float leftWheelY = 112 + pY;
		float rightWheelX = 388;
		float rightWheelY = 92 + pY;
		float partX = 263;
		float partY = pY - 22;
		
		// Now, create the chassis body.
		createFrontBody(pY, ResourceManager.getInstance().getRegion("GAME_SECONDTRACTOR_CHASIS"));
		
		final Vector2[] chassis = {
				new Vector2(-1.1913f, -0.34444442f),
				new Vector2(1.29151f, -0.3333333f),
				new Vector2(1.2358224f, 0.6444444f),
				new Vector2(-1.2358224f, 0.6444444f)
		};
		
		chassisBody = d.a(world, chassisSprite, chassis, BodyDef.BodyType.DynamicBody, chassisFixtureDef);

		chassisBody.setAngularDamping(0.25f);
		
		// Extra box fixtures on the chassis body.
		PolygonShape hookShape;
		// One FixtureDef with category 8 and mask 9 serves all three boxes. setAsBox takes half
		// extents, so the first box is a 0.04 by 1.1 plate at (-1.07, -0.12) turned -0.4 radians.
		FixtureDef fd = new FixtureDef();
		fd.density = 1f;
		fd.filter.categoryBits = 8;
		fd.filter.maskBits = 9;
		
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.02f, 0.55f, new Vector2(-1.07f, -0.12f), -0.4f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		// createFixture copies the shape, so each shape is disposed at once and a new one is built
		// for the next box.
		hookShape.dispose();
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.3f, 0.02f, new Vector2(-0.52f, 0.25f), 0f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		hookShape.dispose();
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.02f, 0.4f, new Vector2(-0.35f, -0.05f), 0.15f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		hookShape.dispose();
		
		loadPhysicsParams();
		
		// set wheel collision values:
		chassisFixture.density = 1f;
		// Both d.b calls below take chassisFixture, so each wheel's restitution equals
		// dragCoefficient.
		chassisFixture.restitution = dragCoefficient;
		
		// Create the wheels
		createRightWheel(rightWheelX, rightWheelY,
				ResourceManager.getInstance().getRegion("GAME_SECONDTRACTOR_WHEEL_0"));
		rightWheelBody = d.b(world, rightWheelSprite, BodyDef.BodyType.DynamicBody, chassisFixture);
		
		// Halved between the two d.b calls, so the left wheel's call sees half the right's
		// friction: 0.8 becomes 0.4.
		chassisFixture.friction = chassisFixture.friction / 2f;
		
		createLeftWheel(leftWheelX, leftWheelY,
				ResourceManager.getInstance().getRegion("GAME_SECONDTRACTOR_WHEEL_0"));
		
		suspensionLimit = -0.2f;
		
		leftWheelSprite.b_(0.52f);
		leftWheelBody = d.b(world, leftWheelSprite, BodyDef.BodyType.DynamicBody, chassisFixture);
		
		// Now create the joints to attach them.
		final Vector2 wheelAxis = new Vector2(0f, damageRate);

		// Define the left axle constraint.
		leftWheelDef = new WheelJointDef();
		// Anchoring at the wheel's centre lets it spin about that point. The axis (0, damageRate)
		// has no x part, so travel is vertical as the chassis stands at build time.
		leftWheelDef.initialize(chassisBody, leftWheelBody, leftWheelBody.getWorldCenter(), wheelAxis);
		
		leftWheelDef.collideConnected = false;
		leftWheelDef.dampingRatio = brakeForce;
		leftWheelDef.frequencyHz = wheelRadius;
		// The motor stays off. When springStiffness is positive, the torque cap is its product
		// with maxTorque (2 * 100 = 200); otherwise the cap keeps its WheelJointDef default.
		leftWheelDef.enableMotor = false;
		
		// Initialize the motors
		if (springStiffness > 0f)
		{
			leftWheelDef.motorSpeed = 0.00f;
			leftWheelDef.maxMotorTorque = springStiffness * maxTorque;
		}
		
		leftAxle = (WheelJoint)world.a(leftWheelDef);
		
		// Create the right axle constraint
		rightWheelDef = new WheelJointDef();
		rightWheelDef.initialize(chassisBody, rightWheelBody, rightWheelBody.getWorldCenter(), wheelAxis);
		
		rightWheelDef.enableMotor = false;
		rightWheelDef.motorSpeed = 0.00f;
		
		rightWheelDef.dampingRatio = brakeForce;
		rightWheelDef.collideConnected = false;
		rightWheelDef.frequencyHz = wheelRadius;
		rightWheelDef.maxMotorTorque = maxTorque;
		
		rightAxle = (WheelJoint)world.a(rightWheelDef);
		
		createChassis(chasisX, chasisY,
				ResourceManager.getInstance().getRegion("GAME_SECONDTRACTOR_CHIMNEY"));

		placeParts(partX, partY);
		
		wheelSpeedFactor = maxSpeed / 3;
		world.a(8, 8);
		createJoints();
	}
	
	@Override protected void createChassis(final float pX, final float pY, org.andengine.opengl.c.d.b trailerTexture)
	{
		// The sprite is built from the given texture at (pX, pY), and attachBody then runs whether
		// or not the dirt branch ran.
		trailerSprite = new b_2(pX, pY, trailerTexture, GameContext.getInstance().activity.u());

		// The body that attachBody welds to the chassis, made with the dirt and smoke effects on.
		if (Settings.dirtEnabled)
		{
			// Offset (+150, -20) from the chassis sprite position.
			bodySprite = new i(chassisSprite.A_() + 150, chassisSprite.f() - 20, 1f, 1f, GameContext.getInstance().activity.u());
		}
		
		attachBody();
	}
	
	@Override
	public void onReset()
	{
		if (!running)
			return;
		
		// The rate is 22050 + |speed| * 22050 / 60, cut to int: speed 30 gives 33075, and speed 60
		// gives 44100. Otherwise idleSound gets 1 + 30/60 = 1.5.
		if (Build.VERSION.SDK_INT == 18)
			engineTrack.setPlaybackRate((int)(Math.abs(speed) * 22050f / (65 - 5) + 22050f));
		else if (idleSound != null)
			idleSound.update(1f + Math.abs(speed) / (65 - 5));
	}
}
