/*
 * Builds the first tractor's physics rig in one constructor pass: a dynamic chassis from a
 * six-point outline plus three thin box fixtures, two wheel bodies, and a wheel joint tying each
 * wheel to the chassis. The chassis must exist before boxes and joints are added to it.
 * loadPhysicsParams runs before any tuning field such as brakeForce or maxTorque is read. Wheel
 * and part heights follow pY, while the x positions are fixed. onReset ties the engine audio rate
 * to speed.
 */
package com.bellanor.farmracer.vehicles;

import android.os.Build;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import org.andengine.d.a.a.d;

public final class FirstTractor extends Vehicle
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
		// Runs once per class load, so every FirstTractor shares this one chassis definition.
		chassisFixtureDef = d.a(1f, 0f, 0.1f, false,
				(short)2,
				(short)11,
				(short)0);
	}

	public FirstTractor(final float pY, final PhysicsWorld pworld)
	{
		super(pworld);
		vehicleType = 0;
		
		// The left wheel sits 169 units past the right one in x (607 against 438) and 20 further
		// in y.
		float chasisX = 235;
		float chasisY = -32;
		float leftWheelX = 607;
		float leftWheelY = 112 + pY;
		float rightWheelX = 438;
		float rightWheelY = 92 + pY;
		float partX = 338;
		float partY = pY - 25;
		
		// Now, create the chassis body.
		createFrontBody(pY, ResourceManager.getInstance().getRegion("GAME_FIRSTTRACTOR_CHASIS"));
		
		final Vector2[] chassis = {
				new Vector2(-1.5555667f, -0.18888889f),
				new Vector2(-1.0889f, -0.5888889f),
				new Vector2(1.4666666f, -0.25555554f),
				new Vector2(1.5666666f, 0.022222223f),
				new Vector2(0.93333334f, 0.57777774f),
				new Vector2(-0.7889f, 0.47777778f),
		};
		
		chassisBody = d.a(world, chassisSprite, chassis, BodyDef.BodyType.DynamicBody, chassisFixtureDef);

		chassisBody.setAngularDamping(0.25f);
		
		// Extra box fixtures on the chassis body.
		PolygonShape hookShape;
		// One FixtureDef with category 8 and mask 9 serves all three boxes. setAsBox takes half
		// extents, so the first box is a 0.04 by 1.1 plate centred at (-0.4, -0.12) and turned
		// -0.4 radians.
		FixtureDef fd = new FixtureDef();
		fd.density = 1f;
		fd.filter.categoryBits = 8;
		fd.filter.maskBits = 9;
		
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.02f, 0.55f, new Vector2(-0.4f, -0.12f), -0.4f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		// createFixture copies the shape, so each PolygonShape is disposed at once and a new one
		// is made for each box.
		hookShape.dispose();
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.3f, 0.02f, new Vector2(0.1f, 0.18f), 0f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		hookShape.dispose();
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.02f, 0.4f, new Vector2(0.4f, -0.05f), 0.15f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		hookShape.dispose();
		
		loadPhysicsParams();
		
		// set wheel collision values:
		chassisFixture.density = 1f;
		// Both d.b calls below take chassisFixture, so each wheel gets restitution equal to
		// dragCoefficient.
		chassisFixture.restitution = dragCoefficient;
		
		// Create the wheels
		createLeftWheel(leftWheelX, leftWheelY,
				ResourceManager.getInstance().getRegion("GAME_FIRSTTRACTOR_WHEEL_0"));
		
		suspensionLimit = -0.2f;
		
		leftWheelSprite.b_(0.52f);
		leftWheelBody = d.b(world, leftWheelSprite, BodyDef.BodyType.DynamicBody, chassisFixture);
		
		createRightWheel(rightWheelX, rightWheelY,
				ResourceManager.getInstance().getRegion("GAME_FIRSTTRACTOR_WHEEL_0"));
		rightWheelBody = d.b(world, rightWheelSprite, BodyDef.BodyType.DynamicBody, chassisFixture);
		
		// Now create the joints to attach them.
		final Vector2 wheelAxis = new Vector2(0f, damageRate);

		// Define the left axle constraint.
		leftWheelDef = new WheelJointDef();
		// Anchoring at the wheel's centre lets the wheel spin about that point. The axis (0,
		// damageRate) has no x part, so suspension travel is vertical as the chassis stands when
		// the joint is built.
		leftWheelDef.initialize(chassisBody, leftWheelBody, leftWheelBody.getWorldCenter(), wheelAxis);
		
		leftWheelDef.collideConnected = false;
		leftWheelDef.dampingRatio = brakeForce;
		leftWheelDef.frequencyHz = wheelRadius;
		
		leftAxle = (WheelJoint)world.a(leftWheelDef);
		
		// Initialize the motors
		if (springStiffness > 0f)
		{
			leftWheelDef.motorSpeed = 0.00f;
			leftWheelDef.enableMotor = true;
			leftWheelDef.maxMotorTorque = springStiffness * maxTorque;
		}
		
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
				ResourceManager.getInstance().getRegion("GAME_FIRSTTRACTOR_CHIMNEY"));

		placeParts(partX, partY);
		
		wheelSpeedFactor = maxSpeed / 3;
		world.a(8, 8);
		createJoints();
	}
	
	@Override
	public void onReset()
	{
		if (!running)
			return;
		
		// The rate is 22050 + |speed| * 22050 / 60, cut to int: speed 30 gives 33075, and speed 60
		// gives 44100. Otherwise idleSound gets the same ratio, 1 + 30/60 = 1.5.
		if (Build.VERSION.SDK_INT == 18)
			engineTrack.setPlaybackRate((int)(Math.abs(speed) * 22050f / (65 - 5) + 22050f));
		else if (idleSound != null)
			idleSound.update(1f + Math.abs(speed) / (65 - 5));
	}
}
