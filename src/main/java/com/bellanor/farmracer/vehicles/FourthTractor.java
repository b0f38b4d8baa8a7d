/*
 * Builds the fourth tractor: a chassis from a seven-point outline with three thin boxes and one
 * larger block, two wheel bodies joined to it by wheel joints, and a chimney sprite placed by its
 * own createChassis. The right wheel is built first, and chassisFixture friction is halved between
 * the two wheel builds. drive adds a fixed torque on every call. onReset maps speed to engine
 * audio over a range of 50.
 */
package com.bellanor.farmracer.vehicles;

import android.os.Build;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;
import com.bellanor.farmracer.curves.Settings;

import org.andengine.c.c.i;
import org.andengine.c.f.b_2;
import org.andengine.d.a.a.d;

public final class FourthTractor extends Vehicle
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

	public FourthTractor(final float pY, final PhysicsWorld pworld)
	{
		super(pworld);
		vehicleType = 3;
		
		
		float chasisX = 170;
		float chasisY = -25;
		// The left wheel sits 169 units past the right in x (600 against 431) and 15 further in y.
		float leftWheelX = 600;
		float leftWheelY = 120 + pY;
		float rightWheelX = 431;
		float rightWheelY = 105 + pY;
		float partX = 300;
		float partY = pY - 19;
		
		// Now, create the chassis body.
		createFrontBody(pY, ResourceManager.getInstance().getRegion("GAME_FOURTHTRACTOR_CHASIS"));
		
		final Vector2[] chassis = {
				new Vector2(-1.5693126f,0.044538196f),
				new Vector2(-1.135227f,-0.35626346f),
				new Vector2(0.122437775f,-0.35626346f),
				new Vector2(1.3912421f,-0.08906237f),
				new Vector2(1.3912421f,0.3340014f),
				new Vector2(0.9794361f,0.52326417f),
				new Vector2(-1.3244369f,0.52326417f)
		};
		
		chassisBody = d.a(world, chassisSprite, chassis, BodyDef.BodyType.DynamicBody, chassisFixtureDef);
		chassisBody.setAngularDamping(0.25f);
		
		// Extra box fixtures on the chassis body.
		PolygonShape hookShape;
		// All four extra fixtures share this FixtureDef with category 8 and mask 9. With half
		// extents, the first box is a 0.04 by 1.0 plate at (-0.95, -0.12) turned -0.25 radians.
		FixtureDef fd = new FixtureDef();
		fd.density = 1f;
		fd.filter.categoryBits = 8;
		fd.filter.maskBits = 9;
		
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.02f, 0.5f, new Vector2(-0.95f, -0.12f), -0.25f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		hookShape.dispose();
		
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.3f, 0.02f, new Vector2(-0.6f, 0.3f), 0f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		hookShape.dispose();
		
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.02f, 0.4f, new Vector2(-0.25f, -0.05f), 0.15f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		hookShape.dispose();
		
		// EXTEND THE CHASSIS FIXTURE
		fd.density = 1f;
		// This 0.8 by 0.4 block is centred at (0.8, 0.1) and spans x 0.4 to 1.2, under the
		// outline's right end at x 1.39.
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.4f, 0.2f, new Vector2(0.8f, 0.1f), 0f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		hookShape.dispose();
		
		loadPhysicsParams();
		
		// set wheel collision values:
		chassisFixture.density = 1f;
		chassisFixture.restitution = dragCoefficient;

		// Create the wheels
		createRightWheel(rightWheelX, rightWheelY,
				ResourceManager.getInstance().getRegion("GAME_FOURTHTRACTOR_WHEEL_0"));

		// b_ gets 0.98 times GameConfig.vehicleScales[vehicleType] only around d.b, then the plain
		// table value again. As a result, d.b sees the reduced value while the sprite keeps the
		// full one.
		rightWheelSprite.b_(0.98f * GameConfig.vehicleScales[vehicleType]);
		rightWheelBody = d.b(world, rightWheelSprite, BodyDef.BodyType.DynamicBody, chassisFixture);
		rightWheelSprite.b_(GameConfig.vehicleScales[vehicleType]);
		// Halved after the right wheel's d.b call and before the left's, so the left wheel's call
		// sees half the friction: 0.8 becomes 0.4.
		chassisFixture.friction = chassisFixture.friction / 2f;

		createLeftWheel(leftWheelX, leftWheelY,
				ResourceManager.getInstance().getRegion("GAME_FOURTHTRACTOR_WHEEL_0"));
		
		suspensionLimit = -0.2f;

		// The same trim with fixed numbers: 0.58800006 is 0.98 times the 0.6 restored just after.
		leftWheelSprite.b_(0.58800006f);
		leftWheelBody = d.b(world, leftWheelSprite, BodyDef.BodyType.DynamicBody, chassisFixture);
		leftWheelSprite.b_(0.6f);
		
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

		// Initialize the motors
		leftWheelDef.enableMotor = false;
		// When springStiffness is positive, the torque cap is its product with maxTorque (2 * 100
		// = 200). Otherwise the cap keeps its WheelJointDef default.
		if (springStiffness > 0f)
		{
			leftWheelDef.motorSpeed = 0f;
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
				ResourceManager.getInstance().getRegion("GAME_FOURTHTRACTOR_CHIMNEY"));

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
			// Offset (+155, -25) from the chassis sprite position.
			bodySprite = new i(chassisSprite.A_() + 155, chassisSprite.f() - 25, 1f, 1f, GameContext.getInstance().activity.u());
		}
		
		attachBody();
	}
	
	@Override
	public void onReset()
	{
		if (!running)
			return;
		
		// The rate is 22050 + |speed| * 22050 / 50, cut to int: speed 25 gives 33075, and speed 50
		// gives 44100. Otherwise idleSound gets 1 + 25/50 = 1.5.
		if (Build.VERSION.SDK_INT == 18)
			engineTrack.setPlaybackRate((int)(Math.abs(speed) * 22050f / 50 + 22050f));
		else if (idleSound != null)
			idleSound.update(1f + Math.abs(speed) / 50);
	}
	
	@Override
	public void drive(boolean accelerate)
	{
		// After the base drive, a torque of -30 (clockwise in Box2D's convention) is applied and
		// the chassis is woken, whatever accelerate is.
		super.drive(accelerate);
		
		// Extra torque on the chassis.
		chassisBody.applyTorque(-30, true);
	}
}
