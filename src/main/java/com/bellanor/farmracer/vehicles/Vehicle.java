/*
 * Builds and drives the player's Box2D car. readVehicleParam sums per-component table rows into
 * speed, torque, fuel and crash settings. The create methods and placeParts build sprites, bodies,
 * connectors and a driver ragdoll welded to the chassis, and startDriving registers them with the
 * world and starts a quarter-second fuel and ghost-recording timer. Each frame, the chassis
 * sprite's update turns the forward and reverse flags into a clamped motor speed, times the race
 * and the air time, and calls finishStage once the chassis passes finishDistance. Contact and
 * impulse callbacks keep the ground-contact count and crash the car, sharing the running, crashed
 * and fuel state with the update and the timer.
 */
package com.bellanor.farmracer.vehicles;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.bellanor.farmracer.FarmRacerActivity;
import com.bellanor.farmracer.GameConfig;
import com.bellanor.farmracer.R;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.accomplishments.ComponentFactory;
import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;
import com.bellanor.farmracer.curves.Ghost;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.curves.Preferences;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.FuelTable;
import com.bellanor.farmracer.curves.CurveTables;
import com.bellanor.farmracer.curves.Settings;
import com.bellanor.farmracer.curves.GhostFrame;
import com.bellanor.farmracer.menu.GameScene;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.particles.SmokeTrail;
import com.bellanor.farmracer.particles.WheelDirt;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.utils.PositionModifier;
import com.bellanor.farmracer.utils.GhostSprite;
import com.bellanor.farmracer.utils.RotationModifier;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.andengine.c.a.n;
import org.andengine.c.a.q;
import org.andengine.c.a_2;
import org.andengine.c.f.b_2;

/**
 * The car.
 */
public class Vehicle extends a_2
{

	private static String TAG = "Vehicle";

	// Set once a throttle or reverse input has been given.
	protected boolean engaged = false;
	/**
	 * Motor speed cap, set from parameter 0. The update clamps the target speed to plus or minus
	 * this value.
	 */
	protected float maxSpeed = 0;
	protected final float coastFactor = 0.5F;
	protected final float thrustCoefficient = 20;
	/**
	 * Set from parameter 1. brake sets it to zero.
	 */
	protected float maxTorque = 6000;

	// Rate at which the motor speed changes.
	private float steeringRate = 0;

	// Full fuel capacity and remaining fuel.
	protected float leftSpring = 0;
	protected float rightSpring = 0;

	// Impulse above which the vehicle crashes.
	protected float bumpThreshold = 0;

	// Above zero, the left axle is driven as well.
	protected float springStiffness = 0;

	protected float damageRate = 0;

	protected float dragCoefficient = 0;

	protected float brakeForce = 0;
	protected float wheelRadius = 2;

	private static boolean loaded;
	//=======================================
	// VARIABLES
	//=======================================
	public b_2 chassisSprite;
	protected b_2 leftWheelSprite, rightWheelSprite, trailerSprite;

	/**
	 * drive, reverseDrive and coast keep at most one of these set, and a crash or brake clears
	 * both.
	 */
	public boolean forward;
	public boolean reverse;
	/**
	 * Seconds summed by the chassis update while running, and pushed to the HUD every frame.
	 */
	public float raceTime;

	protected PhysicsWorld world;
	protected Body chassisBody;
	protected WheelJointDef leftWheelDef;
	protected WheelJointDef rightWheelDef;
	protected WheelJoint leftAxle;
	protected WheelJoint rightAxle;
	protected Body leftWheelBody;
	protected Body rightWheelBody;
	protected FixtureDef chassisFixture;

	protected SoundHandle ignitionSound;
	protected SoundHandle idleSound;
	protected SoundHandle offSound;
	/**
	 * Set as a side effect of readVehicleParam, so loadPhysicsParams must run before any sprite is
	 * scaled by vehicleScales[vehicleType]. Until then it indexes entry 0.
	 */
	protected int vehicleType;
	/**
	 * Set by brake. The fuel timer checks it on each tick and then hands itself to b and brakes
	 * again.
	 */
	boolean stopped;

	/**
	 * Target motor speed from the last update. brake also reads it to size the wheel damping.
	 */
	protected float speed;
	private float motorSpeed;

	protected DriverRagdoll parts;
	/**
	 * Joint translation below which checkSuspension reacts.
	 */
	protected float suspensionLimit;
	/**
	 * Render-only body welded to the chassis body; the dust
	 * trails follow it.
	 */
	protected org.andengine.c.c.i	bodySprite;

	/**
	 * Timestamps in milliseconds that throttle the suspension and bump sounds.
	 */
	private long lastSuspensionTime;
	protected boolean running;

	/**
	 * Sprite-to-body connectors built by createJoints and added to the world only in startDriving.
	 */
	protected org.andengine.d.a.a.b	chassisJoint;
	protected org.andengine.d.a.a.b	leftWheelJoint;
	protected org.andengine.d.a.a.b	rightWheelJoint;

	/**
	 * Exists only on API level 18. Other levels use idleSound instead.
	 */
	protected AudioTrack engineTrack;
	private SoundHandle bumpSounds[];
	private SoundHandle suspensionSounds[];
	private long lastBumpTime;
	private long unusedTime;

	/**
	 * Sets up only the HUD, the ghost and the counters; world, sounds and effects are not assigned
	 * here. The ghost is loaded only while RaceState is not finished.
	 */
	public Vehicle()
	{
		// The current scene must be a GameScene2, or the cast throws.
		levelHud = ((GameScene2) GameContext.getInstance().currentScene).hud;
		trackRecord = new Ghost();

		// Load up ghost from previous attempt.
		if(Settings.ghostEnabled && !RaceState.getInstance().finished)
		{
			this.ghostRecord = GameProgress.getInstance().loadGhost(RaceState.getInstance().stageIndex);
			if(ghostRecord != null)
			{
				ghostSize = ghostRecord.frames.size();
			}
			else
			{
				ghostSize = 0;
			}
		}
		else
		{
			ghostRecord = null;
			ghostSize = 0;
		}

		// The new recording is tagged with the selected vehicle, so a later replay can choose the
		// matching ghost look in placeParts.
		trackRecord.vehicleType = GameProgress.getInstance().getVehicle();
		ghostIndex = 0;
		offsetX = 0;
		offsetY = 0;
		raceTime = 0;
		elapsed = 0;
		crashed = false;
		lapCount = 1;

		instance = this;
	}

	/**
	 * Constructs a new unloaded vehicle. Single instance.
	 *
	 * @param	physicsWorld				Box-2D physics simulation.
	 */
	public Vehicle(PhysicsWorld physicsWorld)
	{
		super(0, 0);
		crashed = false;
		world = physicsWorld;

		forward = false;
		stopped = false;
		contactCount = 0;
		levelHud = ((GameScene2) GameContext.getInstance().currentScene).hud;
		trackRecord = new Ghost();

		// Load up ghost from previous attempt.
		if(Settings.ghostEnabled)
		{
			// Unlike the no-argument constructor, the ghost here is loaded whether or not
			// RaceState is finished. A null result means there is no ghost, and ghostSize becomes
			// 0.
			this.ghostRecord = GameProgress.getInstance().loadGhost(RaceState.getInstance().stageIndex);
			if(ghostRecord != null)
			{
				ghostSize = ghostRecord.frames.size();
			}
			else
			{
				ghostSize = 0;
			}
		}
		else
		{
			ghostRecord = null;
			ghostSize = 0;
		}

		trackRecord.vehicleType = GameProgress.getInstance().getVehicle();
		ghostIndex = 0;
		offsetX = 0;
		offsetY = 0;
		// The stageLengths entry minus 500: an entry of 60000 puts the finish at x 59500.
		finishDistance = GameConfig.stageLengths[RaceState.getInstance().stageIndex] - 500.0F;

		// File names come from the loop index (bump0.ogg to bump6.ogg, suspension0.ogg and
		// suspension1.ogg). The array sizes must match the random ranges in playBumpSound and
		// playSuspensionSound.
		this.bumpSounds = new SoundHandle[7];
		this.suspensionSounds = new SoundHandle[2];
		running = false;

		for(int i = 0; i < 7; i++)
		{
			this.bumpSounds[i] = new SoundHandle("sfx/game/bump" + i + ".ogg");
		}

		for(int i = 0; i < 2; i++)
		{
			suspensionSounds[i] = new SoundHandle("sfx/game/suspension" + i + ".ogg");
		}

		loadEngineSounds();

		// The effect objects exist only when Settings.dirtEnabled is set, and every use checks the same
		// flag, so the flag must not change while a vehicle is alive.
		if(Settings.dirtEnabled)
		{
			sparkEffect = new WheelDirt();
			leftDust = new SmokeTrail(5, 5, 15);
			rightDust = new SmokeTrail(20, 20, 50);
		}


		random = new Random();
		lastBumpTime = 0;
		unusedTime = 0;
		lapCount = 1;

		// Each construction replaces the shared instance, which the fuel timer uses to shut the
		// vehicle down.
		instance = this;
	}

	/**
	 * Returns the most recently constructed vehicle, or null before any exists.
	 */
	public static Vehicle getInstance()
	{
		return instance;
	}

	private static Vehicle instance;

	/**
	 * On API level 18 loads raw PCM into an AudioTrack.
	 * Otherwise loads the ogg vorbis idle sound.
	 */
	private void loadEngineSounds()
	{
		// Every engine sound method repeats this same API-level test. That keeps engineTrack in
		// use only on API 18 and idleSound only on other levels.
		if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			// A static buffer of 80768 bytes of 16-bit mono PCM at 22050 Hz holds 40384 frames.
			int buffSize = 80768;
			engineTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 22050, AudioFormat.CHANNEL_OUT_MONO,
										 AudioFormat.ENCODING_PCM_16BIT, buffSize, AudioTrack.MODE_STATIC);

			try
			{
				InputStream inStream = GameContext.getInstance().activity.getResources().openRawResource(R.raw.car0_engine01_idle);
				DataInputStream d = new DataInputStream(inStream);
				byte[] musicData = new byte[buffSize];
				int i = 0;

				try
				{
					// Bytes are copied one at a time while the stream reports more available. The
					// full buffer is then written, whatever count was read.
					while(d.available() > 0)
					{
						musicData[i] = d.readByte();
						i++;
					}

					d.close();
					engineTrack.write(musicData, 0, buffSize);
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}

				inStream.close();
				engineTrack.setVolume(1.0f);
				// Loop points are in frames: 80768 / 4 = 20192 frames, which is 40384 bytes, the
				// first half of the buffer. A loop count of -1 repeats it without end.
				engineTrack.setLoopPoints(0, buffSize / 4, -1);
			}
			catch(Throwable t)
			{
				Log.e("AudioTrack", "Playback Failed");
			}
		}
		else
		{
			idleSound = new SoundHandle("sfx/game/tractor0_idle.ogg");

			if(idleSound != null && idleSound.sound != null)
			{
				idleSound.sound.d();
				idleSound.sound.a(true);
			}
		}

		// The ignition and off sounds are loaded on every API level.
		ignitionSound = new SoundHandle("sfx/game/tractor0_ignition.ogg");

		if(ignitionSound != null && ignitionSound.sound != null)
		{
			ignitionSound.sound.d();
		}

		offSound = new SoundHandle("sfx/game/tractor0_off.ogg");

		if(offSound != null && offSound.sound != null)
		{
			offSound.sound.d();
		}

	}

	/**
	 * Sets position of head, torso, arms and legs.
	 *
	 * @param	x		X-Coordinate
	 * @param	y		Y-Coordinate
	 */
	protected final void placeParts(float x, float y)
	{
		a_(chassisSprite);
		chassisSprite.a_(trailerSprite);
		a_(leftWheelSprite);
		a_(rightWheelSprite);

		// Super imposes driver on chassis.
		parts = new DriverRagdoll(x, y);

		// Ragdoll bodies are placed relative to the given point with 144 added to x and 65 to y,
		// and each coordinate is divided by 72 for setTransform. For example, x = 100 gives a
		// chest x of 244 / 72 ≈ 3.39.
		x += 144;
		y += 65;

		parts.chestBody.setTransform(x / 72.0F, y / 72.0F, 0F);
		parts.headBody.setTransform(x / 72.0F, (y - 22) / 72.0F , 0F);
		// Angles are in radians: -1.5707964 is a quarter turn, ±0.34906584 is 20 degrees and
		// 0.2617994 is 15 degrees.
		parts.leftFootBody.setTransform((x + 10) / 72.0F, (y + 4) / 72.0F , -1.5707964F);
		parts.hipBody.setTransform((x + 1) / 72.0F, (y + 5) / 72.0F , -1.5707964F);
		parts.handBody.setTransform((x + 23) / 72.0F, (y + 14) / 72.0F , -0.34906584F);
		parts.rightFootBody.setTransform((x + 14) / 72.0F, (y + 16) / 72.0F, -0.34906584F);
		parts.torsoBody.setTransform((x + 3) / 72.0F, (y - 46) / 72.0F , 0F);
		parts.rightArmBody.setTransform((x - 1) / 72.0F, (y - 24) / 72.0F , 0.34906584F);
		parts.leftArmBody.setTransform((x + 12) / 72.0F, (y - 27) / 72.0F , 0.2617994F);
		parts.rightLegBody.setTransform((x + 19) / 72.0F, (y - 21) / 72.0F , 0F);
		parts.leftLegBody.setTransform((x + 29) / 72.0F, (y - 25) / 72.0F , 0F);

		// One RevoluteJointDef is reused for all four revolute joints. enableLimit is switched on
		// only before the last one, so only kneeJoint is limited.
		RevoluteJointDef d = new RevoluteJointDef();
		d.collideConnected = false;
		WeldJointDef wd = new WeldJointDef();

		// The chest is welded rigidly to the chassis, while the other parts hang from revolute
		// joints on it.
		wd.initialize(parts.chestBody, chassisBody, DriverRagdoll.computeAnchor(13, 10, parts.chestBody, parts.pelvis));
		parts.neckJoint = parts.physicsWorld.a(wd);

		d.initialize(parts.rightFootBody, chassisBody, DriverRagdoll.computeAnchor(9, 30, parts.rightFootBody, parts.calfA));
		parts.hipJoint = parts.physicsWorld.a(d);

		d.initialize(parts.handBody, chassisBody, DriverRagdoll.computeAnchor(9, 30, parts.handBody, parts.calfB));
		parts.shoulderJoint = parts.physicsWorld.a(d);

		d.initialize(parts.leftLegBody, chassisBody, DriverRagdoll.computeAnchor(25, 6, parts.leftLegBody, parts.forearmA));
		parts.elbowJoint = parts.physicsWorld.a(d);

		d.enableLimit = true;
		d.initialize(parts.rightLegBody, chassisBody, DriverRagdoll.computeAnchor(25, 6, parts.rightLegBody, parts.forearmB));
		parts.kneeJoint = parts.physicsWorld.a(d);

		// Bullet mode makes Box2D use continuous collision for these three fast bodies. Each
		// body's user data is set to this vehicle.
		chassisBody.setBullet(true);
		leftWheelBody.setBullet(true);
		rightWheelBody.setBullet(true);
		chassisBody.setUserData(this);
		leftWheelBody.setUserData(this);
		rightWheelBody.setUserData(this);

		if(ghostRecord != null)
		{
			// The ghost's look follows the vehicle type it was recorded with, not the current one.
			// Unknown types fall through default into case 0. offsetX and offsetY shift every
			// replayed frame.
			switch(ghostRecord.vehicleType)
			{
				default:
				case 0:
					renderer = new GhostSprite(chassisSprite.A_(), chassisSprite.f(), CurveTables.sampleSetA, CurveTables.sampleSetB, GameContext.getInstance().activity.u());
					offsetX = 26;
					offsetY = -10;
					renderer.b_(0.65f);
					renderer.c(198, 85);
					break;
				case 1:
					renderer = new GhostSprite(chassisSprite.A_(), chassisSprite.f(), CurveTables.sampleSetC, CurveTables.sampleSetD, GameContext.getInstance().activity.u());
					offsetX = -13;
					offsetY = -5;
					renderer.b_(1.0f);
					renderer.c(138, 63);
					break;
				case 2:
					renderer = new GhostSprite(chassisSprite.A_(), chassisSprite.f(), CurveTables.sampleSetE, CurveTables.sampleSetF, GameContext.getInstance().activity.u());
					offsetX = 4;
					offsetY = 10;
					renderer.b_(1.0f);
					renderer.c(152, 56);
					break;
				case 3:
					renderer = new GhostSprite(chassisSprite.A_(), chassisSprite.f(), CurveTables.sampleSetG, CurveTables.sampleSetH, GameContext.getInstance().activity.u());
					offsetX = 30;
					offsetY = 0;
					renderer.b_(1.0f);
					renderer.c(119, 70);
					break;
				case 4:
					renderer = new GhostSprite(chassisSprite.A_(), chassisSprite.f(), CurveTables.sampleSetI, CurveTables.sampleSetJ, GameContext.getInstance().activity.u());
					offsetX = 10;
					offsetY = 15;
					renderer.b_(1.0f);
					renderer.c(162, 46);
					break;
			}

			renderer.a(org.andengine.e.d.a.b_3);
			renderer.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			renderer.j(0.15f);

			// trackLines gets one entry per frame except the last. A one-frame ghost gives an
			// empty array, and an empty ghost leaves trackLines null, which startDriving checks
			// before replaying.
			if(ghostSize > ghostIndex && ghostIndex < ghostSize && renderer != null)
			{
				trackLines = new n[ghostSize - 1];

				for(int i = 0; i < ghostSize - 1; i++)
				{
					GhostFrame frame = ghostRecord.getFrame(i);
					trackLines[i] = new n(new PositionModifier(frame.x + offsetX, frame.y + offsetY), new RotationModifier(frame.rotation));
				}
			}

			// Places the ghost at its first frame before the race begins.
			updateRenderer();
		}
	}

	/**
	 * Delegates to the chassis sprite, as A_ and y do, so these values follow the chassis.
	 */
	@Override
	public final float f()
	{
		return chassisSprite.f();
	}

	/**
	 * Combines the stylize body with the actual physics body.
	 */
	protected final void attachBody()
	{
		// Does nothing unless dirt is enabled, because bodySprite and the dust trails exist only
		// then. chassisFixture must already exist from loadPhysicsParams.
		if(!Settings.dirtEnabled)
			return;

		// This changes the shared chassisFixture: from here on its filter has every category and
		// mask bit set, replacing the 2 and 11 given in loadPhysicsParams.
		chassisFixture.filter.categoryBits = -1;
		chassisFixture.filter.maskBits = -1;

		Body b = org.andengine.d.a.a.d.a(world, bodySprite, BodyDef.BodyType.DynamicBody, chassisFixture);
		WeldJointDef wd = new WeldJointDef();
		wd.collideConnected = false;
		// The weld anchor is the new body's own centre, so the render body keeps its offset from
		// the chassis.
		wd.initialize(chassisBody, b, b.getWorldCenter());

		world.a(wd);

		world.a(new org.andengine.d.a.a.b(bodySprite, b));

		leftDust.attached = bodySprite;
		rightDust.attached = bodySprite;
	}

	/**
	 * chassisSprite must already exist, because bodySprite is placed at its A_ plus 225 and its f
	 * minus 25.
	 */
	protected void createChassis(float x, float y, org.andengine.opengl.c.d.b tr)
	{
		trailerSprite = new b_2(x, y, tr, GameContext.getInstance().activity.u());

		if(Settings.dirtEnabled)
			bodySprite = new org.andengine.c.c.i(chassisSprite.A_() + 225, chassisSprite.f() - 25,
				1, 1, GameContext.getInstance().activity.u());

		attachBody();
	}

	protected final void createFrontBody(float y, org.andengine.opengl.c.d.b tr)
	{
		// The chassis sprite is always created at x 350, and its per-frame update drives the whole
		// race loop.
		chassisSprite = new b_2(350, y, tr, GameContext.getInstance().activity.u())
		{
			@Override
			public final void a(float o)
			{
				super.a(o);

				// slowTime grows whenever there is no contact, even after a crash. airTime grows
				// only while the car is not crashed. Once slowTime exceeds 0.5, sparkEffect.n is
				// cleared each frame.
				if(running && contactCount <= 0)
				{
					slowTime += o;
				}

				if(running)
				{
					if(contactCount <= 0 && !crashed)
					{
						airTime += o;
					}

					raceTime += o;
					levelHud.setTime(raceTime);

					if(slowTime > 0.5f && Settings.dirtEnabled)
						sparkEffect.n = false;


					levelHud.onAirChange(airTime);
				}

				// Forward adds maxSpeed * steeringRate to the axle's current motor speed and
				// clamps the result to ±maxSpeed. With maxSpeed 40, steeringRate 0.5 and motor
				// speed 30, the sum 30 + 20 = 50 becomes 40.
				if(forward && rightAxle != null)
				{
					motorSpeed = rightAxle.getMotorSpeed();
					speed = motorSpeed + maxSpeed * steeringRate;

					if(speed > maxSpeed)
					{
						speed = maxSpeed;
					}
					else if(speed < -maxSpeed)
					{
						speed = -maxSpeed;
					}
				}
				else if(reverse && rightAxle != null)
				{
					// Reverse first sets a forward-spinning motor to 0, then subtracts the same
					// step. A motor speed of -10 gives -10 - 20 = -30, and the floor is -40.
					motorSpeed = rightAxle.getMotorSpeed();

					if(motorSpeed > 0)
					{
						speed = 0;
					}
					else
					{
						speed = motorSpeed - maxSpeed * steeringRate;
					}

					if(speed < -maxSpeed)
					{
						speed = -maxSpeed;
					}
				}
				else if(rightAxle != null)
				{
					if(Settings.dirtEnabled)
						sparkEffect.n = false;

					// With no input, a forward-spinning motor is set to 0, and the result is
					// floored at 0, so this branch never yields a negative speed.
					motorSpeed = rightAxle.getMotorSpeed();

					if(motorSpeed > 0)
					{
						speed = 0;
					}
					else
					{
						speed = motorSpeed - maxSpeed * steeringRate;
					}

					if(speed < 0)
					{
						speed = 0;
					}
				}

				// Both axles get the same speed. They and the speedometer are updated only when
				// the target differs from the right axle's speed while running.
				if(speed != motorSpeed && running)
				{
					rightAxle.setMotorSpeed(speed);
					leftAxle.setMotorSpeed(speed);

					levelHud.speedometer.update(maxSpeed, Math.abs(speed));
				}

				// finishStage clears running through shutDown, so this fires only once per race.
				if(A_() > finishDistance && !crashed && running)
				{
					finishStage();
				}
			}
		};

		chassisSprite.b_(GameConfig.vehicleScales[vehicleType]);
	}

	/**
	 * Stops the engine and shows the stage results after a second.
	 */
	private void finishStage()
	{
		shutDown();
		// The listener holds this vehicle to reach its HUD.
		a(new org.andengine.c.a.c(1, new StageFinishListener(this)));
	}

	/**
	 * The PhysicsWorld constructor overwrites this; the no-argument constructor keeps it.
	 */
	private float finishDistance = 59400;

	/**
	 * Reads in vehicle component values and combines them
	 * with the vehicle selected to get the overall parameters.
	 *
	 * @param	param	Parameter index.
	 * @return				Value of given parameter.
	 */
	private float readVehicleParam(int param)
	{
		// The local vehicleType declared below shadows this field. Both hold the same getVehicle
		// value, and the table lookup uses the field.
		vehicleType = GameProgress.getInstance().getVehicle();
		int engineType = GameProgress.getInstance().getEngine();
		int transmissionType = GameProgress.getInstance().getTransmission();
		int tireType = GameProgress.getInstance().getTires();
		int fuelType = GameProgress.getInstance().getFuel();
		int springType = GameProgress.getInstance().getSpring();
		int safetyType = GameProgress.getInstance().getSafety();
		int vehicleType = GameProgress.getInstance().getVehicle();

		// Drivetrain, elasticity, damping and frequency levels are stored per vehicle under keys
		// such as VEHICLE:2:DAMPING, and each is capped at 10. The other levels come from
		// GameProgress without a cap.
		int drivetrainType = Preferences.getInstance().getInt("VEHICLE:" + vehicleType + ":DRIVETRAIN");
		int elasticityType = Preferences.getInstance().getInt("VEHICLE:" + vehicleType + ":ELASTICITY");
		int dampingType = Preferences.getInstance().getInt("VEHICLE:" + vehicleType + ":DAMPING");
		int frequencyType = Preferences.getInstance().getInt("VEHICLE:" + vehicleType + ":FREQUENCY");

		drivetrainType = drivetrainType > 10 ? 10 : drivetrainType;
		elasticityType = elasticityType > 10 ? 10 : elasticityType;
		dampingType = dampingType > 10 ? 10 : dampingType;
		frequencyType = frequencyType > 10 ? 10 : frequencyType;

		// The result is the sum of ten table entries, one per component slot from 0 to 9. Each
		// entry is picked by vehicle type, that component's level and the parameter index. For
		// param 0 with engine level 3, the first term is values[type][3][0][0].
		return FuelTable.values[this.vehicleType][engineType][0][param] +
					  FuelTable.values[this.vehicleType][transmissionType][1][param] +
					  FuelTable.values[this.vehicleType][tireType][2][param] +
					  FuelTable.values[this.vehicleType][fuelType][3][param] +
					  FuelTable.values[this.vehicleType][drivetrainType][4][param] +
					  FuelTable.values[this.vehicleType][safetyType][5][param] +
					  FuelTable.values[this.vehicleType][springType][6][param] +
					  FuelTable.values[this.vehicleType][elasticityType][7][param] +
					  FuelTable.values[this.vehicleType][dampingType][8][param] +
					  FuelTable.values[this.vehicleType][frequencyType][9][param];
	}

	/**
	 * Sets parameters for physics body according to
	 * component levels.
	 */
	protected final void loadPhysicsParams()
	{
		// Parameter 3 goes into the chassis fixture, and the filter values 2 and 11 are fixed.
		// attachBody later overwrites those when dirt is enabled.
		chassisFixture = org.andengine.d.a.a.d.a(2, 0.05F,
			readVehicleParam(3), false,
			(short) 2, (short) 11, (short) 0);

		maxSpeed = readVehicleParam(0);
		maxTorque = readVehicleParam(1);
		steeringRate = readVehicleParam(2);
		// Parameter 4 is the tank capacity. Copying it into rightSpring starts every race with a
		// full tank.
		leftSpring = readVehicleParam(4);
		rightSpring = leftSpring;
		springStiffness = readVehicleParam(5);
		bumpThreshold = readVehicleParam(6);
		damageRate = readVehicleParam(7);
		dragCoefficient = readVehicleParam(8);
		brakeForce = readVehicleParam(9);
		wheelRadius = readVehicleParam(10);
	}

	protected final void createLeftWheel(float x, float y, org.andengine.opengl.c.d.b tr)
	{
		// The sprite is centred on (x, y) by subtracting half of tr.b() and half of tr.c().
		leftWheelSprite = new b_2(x - tr.b() / 2.0F, y - tr.c() / 2.0F,
								  tr, GameContext.getInstance().activity.u());
		leftWheelSprite.b_(GameConfig.vehicleScales[vehicleType]);
	}

	protected final void createRightWheel(float x, float y, org.andengine.opengl.c.d.b tr)
	{
		rightWheelSprite = new b_2(x - tr.b() / 2.0F, y - tr.c() / 2.0F,
								   tr, GameContext.getInstance().activity.u());
		rightWheelSprite.b_(GameConfig.vehicleScales[vehicleType]);

		// The wheel dirt is tied to the right wheel and offset from it. sparkEffect exists only
		// when dirt is enabled.
		if(Settings.dirtEnabled)
		{
			float offX = rightWheelSprite.o() / 2.0F;
			float offY = ((rightWheelSprite.p() + rightWheelSprite.p() * rightWheelSprite.J()) / 2.0F);
			sparkEffect.attached = rightWheelSprite;
			sparkEffect.offsetX = offX;
			sparkEffect.offsetY = offY;
		}
	}

	protected final void createJoints()
	{
		// Connectors are only built here. startDriving adds them to the world, so this must run
		// before startDriving.
		chassisBody.setBullet(true);
		chassisJoint = new org.andengine.d.a.a.b(chassisSprite, chassisBody, (byte) 0);
		leftWheelJoint = new org.andengine.d.a.a.b(leftWheelSprite, leftWheelBody, (byte) 0);
		rightWheelJoint = new org.andengine.d.a.a.b(rightWheelSprite, rightWheelBody, (byte) 0);
	}

	/**
	 * Fills the tank up to its capacity.
	 */
	public final void refuel()
	{
		rightSpring = leftSpring;
	}

	/**
	 * Lets the wheels come to a halt and cuts the motor torque.
	 */
	public final void brake()
	{
		// A speed of 40 gives angular damping of 10 on both wheels and a steeringRate of -10. With
		// torque at zero and friction raised to 10 on each wheel's first fixture, the wheels lose
		// their drive and slow down.
		stopped = true;
		float s = this.speed;
		steeringRate = -s / 4;
		forward = false;
		reverse = false;
		rightWheelBody.setAngularDamping(s / 4);
		leftWheelBody.setAngularDamping(this.speed / 4);
		maxTorque = 0;
		leftAxle.setMaxMotorTorque(0);
		rightAxle.setMaxMotorTorque(0);
		leftWheelBody.getFixtureList().get(0).setFriction(10);
		rightWheelBody.getFixtureList().get(0).setFriction(10);
	}

	public void drive(boolean pressed)
	{
		// After a crash, any input only coasts.
		if(crashed)
		{
			coast();
			return;
		}

		// engaged gates contact and impulse handling until the first throttle or reverse input.
		engaged = true;
		rightAxle.enableMotor(true);

		if(springStiffness > 0)
		{
			leftAxle.enableMotor(true);
		}

		forward = true;
		reverse = false;

		if(Settings.dirtEnabled)
		{
			leftDust.n = false;
			rightDust.n = true;
		}
	}

	public final void reverseDrive()
	{
		if(crashed)
		{
			coast();
			return;
		}

		rightAxle.enableMotor(true);

		if(springStiffness > 0)
		{
			leftAxle.enableMotor(true);
		}

		if(Settings.dirtEnabled)
		{
			leftDust.n = false;
			rightDust.n = true;
		}

		engaged = true;
		forward = false;
		reverse = true;
	}

	public final void coast()
	{
		// Both motors are disabled here, whatever springStiffness is.
		rightAxle.enableMotor(false);
		leftAxle.enableMotor(false);
		reverse = false;
		forward = false;

		if(Settings.dirtEnabled)
		{
			leftDust.n = true;
			rightDust.n = false;
		}
	}

	public final Vector2 getVelocity()
	{
		return chassisBody.getLinearVelocity();
	}

	@Override
	public final float A_()
	{
		return chassisSprite.A_();
	}

	public final float getVelocityX()
	{
		return chassisBody.getLinearVelocity().x;
	}

	/**
	 * Adds the x and y velocity components rather than taking a magnitude: a velocity of (3, -4)
	 * gives -1.
	 */
	public final float getSpeedSum()
	{
		return chassisBody.getLinearVelocity().x + chassisBody.getLinearVelocity().y;
	}

	private void updateRenderer()
	{
		// Places the ghost at frame 0 plus the per-type offset.
		if(ghostSize > ghostIndex && ghostIndex < ghostSize && renderer != null)
		{
			GhostFrame frame = ghostRecord.getFrame(0);

			renderer.g_(frame.x + offsetX, frame.y + offsetY);

			renderer.f(frame.rotation);
		}
	}

	public final void pauseEngine()
	{
		// Has no effect once running is false.
		if(!running)
			return;

		if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			try
			{
				engineTrack.pause();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			ResourceManager.getInstance().stopSound(idleSound);
		}
	}

	public final void stopEngine()
	{
		// Works whatever the running state is.
		if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			try
			{
				engineTrack.stop();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			ResourceManager.getInstance().stopSound(idleSound);
		}
	}

	public final void startEngine()
	{
		// Resumes the engine sound only while running.
		if(!running)
			return;

		if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			try
			{
				engineTrack.play();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			ResourceManager.getInstance().playSound(idleSound);
		}
	}

	public final void shutDown()
	{
		// Freeze the chassis in place.
		chassisBody.setLinearDamping(90000);
		chassisBody.setAngularDamping(90000);
		// pauseEngine does nothing once running is false, so it must be called before running is
		// cleared.
		pauseEngine();
		running = false;
		ResourceManager.getInstance().playSound(offSound);
	}

	/**
	 * Called on every fuel tick. It is empty here and can be overridden.
	 */
	public void onReset()
	{

	}

	public final void startDriving()
	{
		if(Settings.dirtEnabled)
		rightDust.n = true;

		ResourceManager.getInstance().playSound(ignitionSound);
		// running must be set before the timer and the update act, since both skip their work
		// while it is false.
		running = true;

		if(renderer != null && trackLines != null)
		{
			updateRenderer();

			try
			{
				// The ghost replay is built from trackLines, one step per recorded frame. A
				// failure is logged, and the race continues without a replay.
				renderer.a(new q(trackLines));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		// Registers the connectors from createJoints. createJoints must have run first, or null is
		// passed.
		world.a(chassisJoint);
		world.a(leftWheelJoint);
		world.a(rightWheelJoint);
		// Every 0.25 s while running and not crashed, this records a ghost frame and burns 0.25
		// fuel, so fuel counts seconds of driving: a capacity of 30 lasts 120 ticks.
		a(new org.andengine.b.b.c.b(0.25f, true, new org.andengine.b.b.c.a()
		{
			@Override
			public final void a(final org.andengine.b.b.c.b pTimerHandler)
			{
				if(running && !crashed)
				{
					trackRecord.frames.add(new GhostFrame(A_(), f(), y()));
					rightSpring -= 0.25f;

					GameScene hud = levelHud;
					float fuel = rightSpring;
					hud.fuelGauge.setFuel(fuel);

					// stateRequested makes the overlay appear only once.
					if(fuel <= 0 && !hud.stateRequested)
					{
						hud.stateRequested = true;
						hud.finished = true;
						// ComponentFactory builds type 1 for the HUD. It is added to the HUD
						// entities and applied, and then the shared vehicle shuts down.
						ComponentFactory.getInstance();
						hud.pendingState = ComponentFactory.create(1, hud);
						hud.entities.add(hud.pendingState);
						hud.applyPendingState();
						Vehicle.getInstance().shutDown();
					}

					onReset();

					// Once fuel runs out or brake has set stopped, the handler is passed to b and
					// brake runs.
					if(rightSpring <= 0 || stopped)
					{
						b(pTimerHandler);
						brake();
					}
				}
			}
		}));
		// When this callback fires, it swaps the dust flags unless the car is driving forward,
		// starts the idle engine sound and sets the HUD air display to 0.
		a(new org.andengine.c.a.c(1, new org.andengine.c.a.i.a()
		{
			@Override
			public final void a(org.andengine.e.h.h pModifier, Object pItem)
			{
				if(!forward && Settings.dirtEnabled)
				{
					rightDust.n = false;
					leftDust.n = true;
				}

				if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2)
				{
					try
					{
						engineTrack.play();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					ResourceManager.getInstance().playSound(idleSound);
				}

				levelHud.onAirChange(0);
			}

			@Override
			public final void a(Object pItem)
			{
			}
		}));
	}

	public final void playBumpSound()
	{
		// Allows at most one bump clip per second.
		if(System.currentTimeMillis() - this.lastBumpTime > 1000)
		{
			lastBumpTime = System.currentTimeMillis();
			ResourceManager.getInstance().playSound(bumpSounds[random.nextInt(7)]);
		}
	}

	public final void checkSuspension()
	{
		// The left axle is checked first; the right one is checked only when the left is not below
		// suspensionLimit. Both share one 200 ms throttle.
		if(leftAxle.getJointTranslation() < suspensionLimit)
		{
			if(System.currentTimeMillis() - lastSuspensionTime > 200)
			{
				lastSuspensionTime = System.currentTimeMillis();
				playSuspensionSound();
				playBumpIfHard(leftAxle.getJointTranslation());
			}
		}
		else if(rightAxle.getJointTranslation() < suspensionLimit)
		{
			if(System.currentTimeMillis() - lastSuspensionTime > 200)
			{
				lastSuspensionTime = System.currentTimeMillis();
				playSuspensionSound();
				playBumpIfHard(rightAxle.getJointTranslation());
			}
		}
	}

	private void playBumpIfHard(float i)
	{
		// Translations below -0.2 also play a bump, which is itself limited to one per second.
		if(i < -0.2f)
		{
			playBumpSound();
		}
	}

	private void playSuspensionSound()
	{
		ResourceManager.getInstance().playSound(suspensionSounds[random.nextInt(2)]);
	}

	public WheelDirt sparkEffect;
	public SmokeTrail leftDust;
	public SmokeTrail rightDust;

	private Random random;

	private int lapCount;

	/**
	 * Tears down in order: engineTrack.release on API 18, then S and a on the ghost, the effects
	 * and the sprites, then the idle sound, with super.a last.
	 */
	@Override
	public final void a()
	{
		if(android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			try
			{
				engineTrack.release();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		if(renderer != null)
		{
			renderer.S();
			renderer.a();
		}

		// Must match the flag's value at construction, because bodySprite and the effects were
		// created only under it.
		if(Settings.dirtEnabled)
		{
			bodySprite.a();
			sparkEffect.S();
			sparkEffect.a();
			leftDust.S();
			leftDust.a();
			rightDust.S();
			rightDust.a();
		}

		leftWheelSprite.S();
		leftWheelSprite.a();
		rightWheelSprite.S();
		rightWheelSprite.a();
		trailerSprite.S();
		trailerSprite.a();
		chassisSprite.S();
		chassisSprite.a();

		if(idleSound != null)
		{
			ResourceManager.getInstance().stopSound(idleSound);
		}

		// Unloads the idle clip by path on every API level.
		ResourceManager.getInstance().unloadSound("sfx/game/tractor0_idle.ogg");
		super.a();
	}

	@Override
	public final float y()
	{
		return chassisSprite.y();
	}

	public final void applyForwardForce()
	{
		// Pushes the chassis centre with 2000 units along its current angle. At angle 0 the force
		// is (2000, 0); at π/2 it is (0, 2000).
		float angle = chassisBody.getAngle();

		chassisBody.applyForceToCenter(2000 * (float) Math.cos(angle), 2000 * (float) Math.sin(angle), true);
	}

	/**
	 * Same as applyForwardForce, but along the angle i that is passed in.
	 */
	public final void applyForce(float i)
	{
		chassisBody.applyForceToCenter(2000 * (float) Math.cos(i), 2000 * (float) Math.sin(i), true);
	}

	/**
	 * Set by onImpulse, and cleared only by the constructors. It blocks input, ghost recording and
	 * fuel use, air time and the finish check.
	 */
	boolean crashed = false;
	public final DriverRagdoll getParts()
	{
		return parts;
	}
	/**
	 * Ground contacts currently counted. At zero or below, the update treats the car as airborne.
	 */
	private int contactCount;

	/**
	 * Tracks ground contacts and resets the airborne timers.
	 * @param ownBody		Body of this vehicle in the contact.
	 * @param other		Body touched by it.
	 * @param contactEnded	When set, the contact count is lowered,
	 *	  					otherwise it is raised.
	 */

	public final void onContactChange(Body ownBody, Body other, boolean contactEnded)
	{
		// Contacts with bodies whose extra user data is nonzero are ignored entirely and never
		// counted.
		if(PhysicsWorld.getExtraUserData(other) != 0)
			return;

		if(contactEnded)
		{
			contactCount--;
		}
		else
		{
			contactCount++;
		}

		if(crashed || !engaged || !running)
			return;

		// Reverse throws dirt with the range 50 to 200 given to velocityModifier.a, and forward
		// uses -200 to -50.
		if(ownBody == rightWheelBody)
		{
			// Throw dirt against the driving direction.
			if(forward || reverse)
			{
				if(Settings.dirtEnabled)
				{
					if(!forward)
					{
						sparkEffect.velocityModifier.a(50f, 200f);
					}
					else
					{
						sparkEffect.velocityModifier.a(-200f, -50f);
					}

					sparkEffect.n = true;
				}
			}

			slowTime = 0;
		}

		// When the last contact ends, the count reaches zero and airTime restarts, so the update
		// measures only the current airborne stretch.
		if(contactCount <= 0)
		{
			airTime = 0;
		}
	}

	/**
	 * Time without contact, reset only when the right wheel touches.
	 */
	private float slowTime = 0;
	private float airTime = 0;

	private final Ghost ghostRecord;
	/**
	 * Crashes the vehicle when a collision impulse is too strong.
	 *
	 * @param impulse 	Collision impulse.
	 */
	public final void onImpulse(ContactImpulse impulse)
	{
		if(crashed || !engaged || !running)
			return;

		// A crash needs at least two manifold points and a first normal impulse above
		// bumpThreshold. With a threshold of 300, an impulse of 450 crashes and 250 does not.
		float[] list = impulse.getNormalImpulses();

		if(impulse.getCount() >= 2) // 1.12.1 always returns two slots; the count is the manifold's points
		{
			if(list[0] > bumpThreshold)
			{
				if(crashed)
					return;

				crashed = true;
				forward = false;
				reverse = false;
				parts.die();
			}
		}
	}

	/**
	 * Reads the ragdoll torso rather than the chassis, so placeParts must have run.
	 */
	public final float getX()
	{
		return this.parts.torso.A_();
	}

	/**
	 * Frames recorded by the fuel timer during this run, tagged with the current vehicle type.
	 */
	public final Ghost trackRecord;

	/**
	 * HUD of the current GameScene2, fetched in both constructors and shared with
	 * StageFinishListener.
	 */
	final GameScene levelHud;
	private int ghostIndex, ghostSize;

	private n[] trackLines;
	public GhostSprite renderer;

	/**
	 * Per-type shift applied to every ghost frame, set in placeParts.
	 */
	private float offsetX, offsetY;
	private float elapsed;

	final private boolean isTutorial = RaceState.getInstance().finished;

	private final FarmRacerActivity activity = GameContext.getInstance().activity;
}
