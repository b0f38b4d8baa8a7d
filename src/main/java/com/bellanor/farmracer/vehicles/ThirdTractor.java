/*
 * Builds the third tractor: a chassis from a six-point outline with three thin box fixtures, two
 * wheel bodies joined by wheel joints, and a chimney sprite placed by its own createChassis. Each
 * wheel's d.b call sees its sprite's b_ value trimmed to 0.98 of the value restored afterwards.
 * The left wheel's call also sees half the friction the right's did. onReset maps speed to engine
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

public final class ThirdTractor extends Vehicle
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

	public ThirdTractor(final float pY, final PhysicsWorld pworld)
	{
		super(pworld);
		vehicleType = 2;
		
		// The left wheel sits 188 units past the right in x (594 against 406) and 25 further in y.
		// Because chasisX is 0, the chimney sprite starts at x 0.
		float chasisX = 0;
		float chasisY = -5;
		float leftWheelX = 594;
		float leftWheelY = 125 + pY;
		float rightWheelX = 406;
		float rightWheelY = 100 + pY;
		float partX = 290;
		float partY = pY - 22;
		
		// Now, create the chassis body.
		createFrontBody(pY, ResourceManager.getInstance().getRegion("GAME_THIRDTRACTOR_CHASIS"));
		
		final Vector2[] chassis = {
				new Vector2(-1.6864325f, -0.2532804f),
				new Vector2(-1.5112259f, -0.5836287f),
				new Vector2(1.5112259f, -0.033037916f),
				new Vector2(1.5002583f, 0.52857584f),
				new Vector2(0.7774967f, 0.6827425f),
				new Vector2(-0.63515836f, 0.5065454f),
		};
		
		chassisBody = d.a(world, chassisSprite, chassis, BodyDef.BodyType.DynamicBody, chassisFixtureDef);

		chassisBody.setAngularDamping(0.25f);
		
		// Extra box fixtures on the chassis body.
		PolygonShape hookShape;
		// One FixtureDef with category 8 and mask 9 serves all three boxes. With half extents, the
		// first box is a 0.04 by 1.1 plate at (-1.09, -0.12) turned -0.4 radians, and each shape
		// is disposed once createFixture has copied it.
		FixtureDef fd = new FixtureDef();
		fd.density = 1f;
		fd.filter.categoryBits = 8;
		fd.filter.maskBits = 9;
		
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.02f, 0.55f, new Vector2(-1.09f, -0.12f), -0.4f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		hookShape.dispose();
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.3f, 0.02f, new Vector2(-0.62f, 0.2f), 0f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		hookShape.dispose();
		hookShape = new PolygonShape();
		hookShape.setAsBox(0.02f, 0.4f, new Vector2(-0.45f, -0.05f), 0.15f);
		fd.shape = hookShape;
		chassisBody.createFixture(fd);
		hookShape.dispose();
		
		loadPhysicsParams();
		
		// set wheel collision values:
		chassisFixture.density = 1f;
		chassisFixture.restitution = dragCoefficient;

		// Create the wheels
		createRightWheel(rightWheelX, rightWheelY,
				ResourceManager.getInstance().getRegion("GAME_THIRDTRACTOR_WHEEL_0"));
		
		// b_ gets 0.98 times GameConfig.vehicleScales[vehicleType] only around d.b, then the plain
		// table value again, so d.b sees the reduced value.
		rightWheelSprite.b_(0.98f * GameConfig.vehicleScales[vehicleType]);
		rightWheelBody = d.b(world, rightWheelSprite, BodyDef.BodyType.DynamicBody, chassisFixture);
		rightWheelSprite.b_(GameConfig.vehicleScales[vehicleType]);
		// Halved between the two d.b calls, so the left wheel's call sees half the friction: 0.8
		// becomes 0.4.
		chassisFixture.friction = chassisFixture.friction / 2f;
		
		createLeftWheel(leftWheelX, leftWheelY,
				ResourceManager.getInstance().getRegion("GAME_THIRDTRACTOR_WHEEL_0"));
		
		suspensionLimit = -0.2f;
		
		// 0.44452798 is 0.98 times the 0.4536 restored after d.b, which is the same trim the right
		// wheel gets.
		leftWheelSprite.b_(0.44452798f);
		leftWheelBody = d.b(world, leftWheelSprite, BodyDef.BodyType.DynamicBody, chassisFixture);
		leftWheelSprite.b_(0.4536f);
		
		// Now create the joints to attach them.
		final Vector2 wheelAxis = new Vector2(0f, damageRate);

		// Create the left axle constraint.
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
				ResourceManager.getInstance().getRegion("GAME_THIRDTRACTOR_CHIMNEY"));

		placeParts(partX, partY);
		
		wheelSpeedFactor = maxSpeed / 3;
		
		world.a(8, 8);
		createJoints();
	}
	
	@Override protected void createChassis(final float pX, final float pY, org.andengine.opengl.c.d.b trailerTexture)
	{
		trailerSprite = new b_2(pX, pY, trailerTexture, GameContext.getInstance().activity.u());

		trailerSprite.f(-60);
		
		// The body that attachBody welds to the chassis, made with the dirt and smoke effects on.
		if (Settings.dirtEnabled)
		{
			// Placed exactly at the chassis sprite position.
			bodySprite = new i(chassisSprite.A_(), chassisSprite.f(), 1.0f, 1.0f, GameContext.getInstance().activity.u());
		}
		
		// attachBody runs whether or not the dirt branch set bodySprite, after trailerSprite has
		// been given f(-60).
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
}
