/*
 * Assembles the tractor on top of Vehicle: a five-vertex chassis body with three thin extra
 * fixtures, two wheel bodies joined to it by wheel joints that share one axis, and a sprite from
 * the CHIMNEY region made through createChassis. The constructor order matters: createFrontBody
 * supplies chassisSprite before the body and createChassis use it, chassisFixture is tuned after
 * loadPhysicsParams, and both wheel bodies exist before their joints. At run time onReset maps
 * speed to engine pitch, and drive adds a fixed chassis torque after Vehicle's own handling.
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

import org.andengine.c.f.b_2;
import org.andengine.d.a.a.d;

/**
 * vehicleType 4 indexes GameConfig.vehicleScales, so it is set before any wheel sizing.
 */
public final class TractorVehicle extends Vehicle {
    /**
     * Static, so every tractor shares it; despite its name it builds the chassis polygon body,
     * while both wheel bodies use chassisFixture.
     */
    private static final FixtureDef wheelFixtureDef = d.a(1.0F, 0.0F, 0.1F, false, (short) 2, (short) 11, (short) 0);
    private float rollScale = 1.0F;

    public TractorVehicle(float y, PhysicsWorld world) {
        super(world);
        vehicleType = 4;
        createFrontBody(y, ResourceManager.getInstance().getRegion("GAME_FIFTHTRACTOR_CHASIS"));
        Vector2[] chassisVecs = {new Vector2(-1.47917F, -0.43749693F), new Vector2(0.68748945F, -0.53472596F), new Vector2(1.2014041F, -0.30554998F), new Vector2(1.0763881F, 0.38888916F), new Vector2(-1.2916789F, 0.47916654F)};
        chassisBody = d.a(world, chassisSprite, chassisVecs, BodyDef.BodyType.DynamicBody, wheelFixtureDef);
        chassisBody.setAngularDamping(0.25F);
        // Category 8, mask 9: a fixture of category 2, as in DriverRagdoll's definition, gives 2 &
        // 9 = 0, so these three shapes and the figure never collide; only the shape changes
        // between the three.
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = 1.0F;
        fixtureDef.filter.categoryBits = 8;
        fixtureDef.filter.maskBits = 9;
        PolygonShape polygonShape = new PolygonShape();
        // setAsBox takes half sizes, so this is a 0.04 by 1.0 box centred at (-0.95, -0.12) and
        // turned -0.25 rad; the next two are 0.6 by 0.04 flat and 0.04 by 0.8 at 0.15 rad.
        polygonShape.setAsBox(0.02F, 0.5F, new Vector2(-0.95F, -0.12F), -0.25F);
        fixtureDef.shape = polygonShape;
        chassisBody.createFixture(fixtureDef);
        polygonShape.dispose();
        PolygonShape shapeC = new PolygonShape();
        shapeC.setAsBox(0.3F, 0.02F, new Vector2(-0.6F, 0.3F), 0);
        fixtureDef.shape = shapeC;
        chassisBody.createFixture(fixtureDef);
        shapeC.dispose();
        PolygonShape shapeE = new PolygonShape();
        shapeE.setAsBox(0.02F, 0.4F, new Vector2(-0.25F, -0.05F), 0.15F);
        fixtureDef.shape = shapeE;
        chassisBody.createFixture(fixtureDef);
        shapeE.dispose();
        loadPhysicsParams();
        // Set after loadPhysicsParams and before either wheel body is built, so both wheels get
        // density 1.0 and dragCoefficient as restitution.
        chassisFixture.density = 1.0F;
        chassisFixture.restitution = dragCoefficient;
        createRightWheel(415.0F, y + 90.0F, ResourceManager.getInstance().getRegion("GAME_FIFTHTRACTOR_WHEEL_0"));
        // If vehicleScales[4] is 1.0, the right wheel body is built while b_ is 0.96 and the
        // sprite returns to 1.0; the left one gets 0.72, then 0.75.
        rightWheelSprite.b_(GameConfig.vehicleScales[vehicleType] * 0.96F);
        rightWheelBody = d.b(world, rightWheelSprite, BodyDef.BodyType.DynamicBody, chassisFixture);
        rightWheelSprite.b_(GameConfig.vehicleScales[vehicleType]);
        // chassisFixture is shared, so halving friction here affects only the left wheel built
        // below, for example 0.8 becoming 0.4, and it stays halved afterwards.
        chassisFixture.friction = chassisFixture.friction / 2.0F;
        createLeftWheel(550.0F, y + 105.0F, ResourceManager.getInstance().getRegion("GAME_FIFTHTRACTOR_WHEEL_0"));
        suspensionLimit = -0.2F;
        leftWheelSprite.b_(GameConfig.vehicleScales[vehicleType] * 0.75F * 0.96F);
        leftWheelBody = d.b(world, leftWheelSprite, BodyDef.BodyType.DynamicBody, chassisFixture);
        leftWheelSprite.b_(GameConfig.vehicleScales[vehicleType] * 0.75F);
        // Both joints share axis (0, damageRate); brakeForce feeds the damping ratio and
        // wheelRadius the spring frequency, so these inherited fields act in these roles here.
        Vector2 axisA = new Vector2(0.0F, damageRate);
        leftWheelDef = new WheelJointDef();
        leftWheelDef.initialize(chassisBody, leftWheelBody, leftWheelBody.getWorldCenter(), axisA);
        leftWheelDef.collideConnected = false;
        leftWheelDef.dampingRatio = brakeForce;
        leftWheelDef.frequencyHz = wheelRadius;
        leftWheelDef.enableMotor = false;
        // Only a positive springStiffness gives the left joint a torque cap, maxTorque times
        // springStiffness (50 and 2 give 100); otherwise it keeps the WheelJointDef default, while
        // the right always gets maxTorque.
        if (springStiffness > 0) {
            leftWheelDef.motorSpeed = 0;
            leftWheelDef.maxMotorTorque = maxTorque * springStiffness;
        }
        leftAxle = (WheelJoint) world.a(leftWheelDef);
        rightWheelDef = new WheelJointDef();
        rightWheelDef.initialize(chassisBody, rightWheelBody, rightWheelBody.getWorldCenter(), axisA);
        rightWheelDef.enableMotor = false;
        rightWheelDef.motorSpeed = 0;
        rightWheelDef.dampingRatio = brakeForce;
        rightWheelDef.collideConnected = false;
        rightWheelDef.frequencyHz = wheelRadius;
        rightWheelDef.maxMotorTorque = maxTorque;
        rightAxle = (WheelJoint) world.a(rightWheelDef);
        createChassis(50.0F, 30.0F, ResourceManager.getInstance().getRegion("GAME_FIFTHTRACTOR_CHIMNEY"));
        placeParts(320.0F, y - 15.0F);
        rollScale = maxSpeed / 3.0F;
        world.a(8, 8);
        createJoints();
    }

    @Override
    protected final void createChassis(float x, float y, org.andengine.opengl.c.d.b region) {
        trailerSprite = new b_2(x, y, region, GameContext.getInstance().activity.u());
        trailerSprite.b(false);
        // With the dirt and smoke effects off, bodySprite is not created here.
        if(Settings.dirtEnabled) {
            bodySprite = new org.andengine.c.c.i(chassisSprite.A_() + 50.0F, chassisSprite.f() + 10.0F, 1.0F, 1.0F, GameContext.getInstance().activity.u());
        }
        attachBody();
    }

    @Override
    public final void onReset() {
        if(!running) {
            return;
        }
        // Engine pitch follows the current speed
        if(Build.VERSION.SDK_INT == 18) {
            // The rate is 22050 at rest and rises 441 per unit of speed: |speed| 25 gives 33075,
            // and 50 gives 44100.
            engineTrack.setPlaybackRate((int) (Math.abs(speed) * 22050.0F / 50.0F + 22050.0F));
        } else {
            if(idleSound != null) {
                idleSound.update(Math.abs(speed) / 50.0F + 1.0F);
            }
        }
    }

    @Override
    public final void drive(boolean reverse) {
        super.drive(reverse);
        // Adds the same -100 torque on every call, whichever reverse value is passed.
        chassisBody.applyTorque(-100.0F, true);
    }
}
