/*
 * Builds an eleven-part driver figure: one RagdollPart per limb, one Box2D body per part, ten
 * limited revolute joints, and a b pairing each part with its body, all registered with the
 * current scene's PhysicsWorld. The no-argument constructor takes its scene from GameScene3 and
 * the other from GameScene2, and fromLevelStart carries that choice into die. placeAt runs the
 * build in a fixed order: parts, a_ registration, fixture, world, bodies, joints, then activation.
 * Death comes from a direct die call or from the crashed flag read in a(float); it happens once,
 * plays one of four pain sounds and, for the race figure, marks the Vehicle crashed and calls
 * beginRace and recordEvent.
 */
package com.bellanor.farmracer.vehicles;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;
import com.bellanor.farmracer.menu.BaseScene;
import com.bellanor.farmracer.menu.GameScene;
import com.bellanor.farmracer.menu.GameScene3;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.physics.bodies.CalfA;
import com.bellanor.farmracer.physics.bodies.CalfB;
import com.bellanor.farmracer.physics.bodies.ForearmA;
import com.bellanor.farmracer.physics.bodies.ForearmB;
import com.bellanor.farmracer.physics.bodies.Head;
import com.bellanor.farmracer.physics.bodies.Pelvis;
import com.bellanor.farmracer.physics.bodies.RagdollPart;
import com.bellanor.farmracer.physics.bodies.ThighA;
import com.bellanor.farmracer.physics.bodies.ThighB;
import com.bellanor.farmracer.physics.bodies.Torso;
import com.bellanor.farmracer.physics.bodies.UpperArmA;
import com.bellanor.farmracer.physics.bodies.UpperArmB;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.Random;

import org.andengine.c.a_2;
import org.andengine.d.a.a.b;
import org.andengine.d.a.a.d;

public final class DriverRagdoll extends a_2 {
    /**
     * Shared by every body createBodies builds, so initFixtureDef must run first; changing a value
     * here changes all eleven parts.
     */
    private FixtureDef fixtureDef;
    private BaseScene level;
    private b headConnector;
    private b upperArmAConnector;
    private b upperArmBConnector;
    private b forearmAConnector;
    private b forearmBConnector;
    private b torsoConnector;
    private b pelvisConnector;
    private b thighAConnector;
    private b thighBConnector;
    private b calfAConnector;
    private b calfBConnector;
    private RagdollPart upperArmA;
    private RagdollPart upperArmB;
    private RagdollPart thighA;
    private RagdollPart thighB;
    private float spawnX;
    /**
     * Taken from the current scene in placeAt, right before createBodies, which needs it.
     */
    PhysicsWorld physicsWorld;
    private float spawnY;
    /**
     * Each body field is built in createBodies from this part: torsoBody from head, headBody from
     * torso, chestBody from pelvis, leftArmBody and rightArmBody from upperArmA and upperArmB,
     * leftLegBody and rightLegBody from forearmA and forearmB, hipBody from thighA, leftFootBody
     * from thighB, handBody from calfB and rightFootBody from calfA.
     */
    Body torsoBody;
    Body headBody;
    Body chestBody;
    Body leftArmBody;
    Body rightArmBody;
    Body leftLegBody;
    Body rightLegBody;
    Body hipBody;
    Body leftFootBody;
    Body rightFootBody;
    Body handBody;
    Joint neckJoint;
    Joint hipJoint;
    Joint shoulderJoint;
    Joint elbowJoint;
    Joint kneeJoint;
    public RagdollPart torso;
    public RagdollPart head;
    public RagdollPart pelvis;
    RagdollPart forearmA;
    RagdollPart forearmB;
    RagdollPart calfB;
    RagdollPart calfA;
    private final float[] anchorOffset = new float[]{0.0F, 0.0F};
    /**
     * Given to all eleven bodies as linear damping; only torsoBody also gets angular damping, 2.0.
     */
    private float linearDamping = 0.7F;
    /**
     * True only for the no-argument constructor; it picks GameScene3 over GameScene2 for every
     * scene cast and picks which branch die takes.
     */
    private final boolean fromLevelStart;
    /**
     * Public flag; the next a(float) while not dead clears it and calls die once.
     */
    public boolean crashed;
    public boolean dead;
    private final Random random;
    /**
     * Four handles, pain0.ogg to pain3.ogg under sfx/game; die indexes it with nextInt(4), which
     * yields 0 to 3, so the length must stay 4.
     */
    private final SoundHandle[] painSounds;
    /**
     * Set only by the two-argument constructor, from the GameScene2 hud, and read only on die's
     * non-level-start branch, so the no-argument figure never reads it while it is null.
     */
    private GameScene gameScene;

    public DriverRagdoll() {
        super(0.0F, 0.0F);
        // This is set before placeAt, which reads it to choose the GameScene3 path.
        this.fromLevelStart = true;
        this.crashed = false;
        this.dead = false;
        // The spawn point is fixed here; the pelvis starts at spawn plus (35, 40).
        this.placeAt(200.0F, 350.0F);
        this.random = new Random();
        this.painSounds = new SoundHandle[4];

        for(int i = 0; i < 4; ++i) {
            this.painSounds[i] = new SoundHandle("sfx/game/pain" + i + ".ogg");
        }

    }

    public DriverRagdoll(float spawnX, float spawnY) {
        super(0.0F, 0.0F);
        this.crashed = false;
        this.dead = false;
        // Needs currentScene to be a GameScene2 before placeAt runs, which casts it again.
        this.gameScene = ((GameScene2)GameContext.getInstance().currentScene).hud;
        // placeAt runs before fromLevelStart is assigned below, so it reads the default false.
        // That matches this constructor's value, which must stay false for the GameScene2 casts to
        // hold.
        this.placeAt(spawnX, spawnY);
        this.random = new Random();
        this.painSounds = new SoundHandle[4];

        for(int i = 0; i < 4; ++i) {
            this.painSounds[i] = new SoundHandle("sfx/game/pain" + i + ".ogg");
        }

        this.fromLevelStart = false;
    }

    /**
     * The order below is required: parts must exist before a_ and before bodies are built from
     * them, fixtureDef and physicsWorld must be set before createBodies, and bodies with their
     * joints must exist before attachBodies switches them on.
     */
    private void placeAt(float spawnX, float spawnY) {
        // The cast must match the flag: GameScene3 for the no-argument constructor, GameScene2
        // otherwise. A mismatch throws ClassCastException.
        if(this.fromLevelStart) {
            this.level = (GameScene3)GameContext.getInstance().currentScene;
        } else {
            this.level = (GameScene2)GameContext.getInstance().currentScene;
        }

        this.spawnX = spawnX;
        this.spawnY = spawnY;
        this.createParts();
        // Each of the eleven parts goes to a_ exactly once, in this fixed order, which differs
        // from the order createParts makes them in.
        this.a_(this.upperArmA);
        this.a_(this.forearmA);
        this.a_(this.pelvis);
        this.a_(this.thighB);
        this.a_(this.calfB);
        this.a_(this.torso);
        this.a_(this.head);
        this.a_(this.thighA);
        this.a_(this.calfA);
        this.a_(this.upperArmB);
        this.a_(this.forearmB);
        this.initFixtureDef();
        if(this.fromLevelStart) {
            this.physicsWorld = ((GameScene3)GameContext.getInstance().currentScene).physicsWorld;
        } else {
            this.physicsWorld = ((GameScene2)GameContext.getInstance().currentScene).physicsWorld;
        }

        this.createBodies();
        this.attachBodies();
    }

    private void initFixtureDef() {
        this.fixtureDef = new FixtureDef();
        this.fixtureDef.density = 0.5F;
        this.fixtureDef.friction = 0.5F;
        this.fixtureDef.restitution = 0.1F;
        // Box2D lets two fixtures touch only when each one's category shares a bit with the
        // other's mask: with category 2 and mask 9 (bits 1 and 8), two fixtures made from this
        // definition give 2 & 9 = 0 and never collide, and a category-1 fixture collides with them
        // only if its own mask includes bit 2.
        this.fixtureDef.filter.categoryBits = 2;
        this.fixtureDef.filter.maskBits = 9;
    }

    private void createParts() {
        // The pelvis is made first because every other part is placed from its A_() and f(), not
        // from the spawn values.
        this.pelvis = new Pelvis(this.spawnX + 35.0F, this.spawnY + 40.0F, "DRIVER");
        float pelvisX = this.pelvis.A_();
        float pelvisY = this.pelvis.f();
        // If A_() and f() report 235 and 390, the thighs sit at y 405, the calves at 418, the arms
        // at 369 and 370, the torso at 363 and the head at 343.
        float thighY = pelvisY + 15.0F;
        this.thighA = new ThighA(pelvisX + 3.0F, thighY, "DRIVER");
        float calfAY = pelvisY + 28.0F;
        this.calfA = new CalfA(pelvisX + 1.5F, calfAY, "DRIVER");
        float upperArmBY = pelvisY - 21.0F;
        this.upperArmB = new UpperArmB(pelvisX - 2.0F, upperArmBY, "DRIVER");
        // forBX is shared: forearmB and upperArmA start at the same x, and upperArmBY also gives
        // the y of both forearms.
        float forBX = pelvisX + 16.0F;
        this.forearmB = new ForearmB(forBX, upperArmBY, "DRIVER");
        this.head = new Head(pelvisX, pelvisY - 47.0F, "DRIVER");
        this.torso = new Torso(pelvisX + 1.0F, pelvisY - 27.0F, "DRIVER");
        this.thighB = new ThighB(pelvisX + 13.0F, thighY, "DRIVER");
        this.calfB = new CalfB(pelvisX + 11.5F, calfAY, "DRIVER");
        this.upperArmA = new UpperArmA(forBX, pelvisY - 20.0F, "DRIVER");
        this.forearmA = new ForearmA(pelvisX + 34.0F, upperArmBY, "DRIVER");
    }

    private void createBodies() {
        // Every part follows one pattern: g or h is set to a reduced value (0.5 for the head, 0.3
        // for the rest) only while its body is built, then set back to 1.0.
        this.head.g(0.5F);
        this.torsoBody = d.b(this.physicsWorld, this.head, BodyDef.BodyType.DynamicBody, this.fixtureDef);
        this.head.g(1.0F);
        this.torsoBody.setLinearDamping(this.linearDamping);
        this.torsoBody.setAngularDamping(2.0F);
        // userData is this ragdoll on every body, so any body reached through Box2D leads back to
        // the same DriverRagdoll.
        this.torsoBody.setUserData(this);
        // Bodies stay inactive and asleep through createJoints; attachBodies switches each one on
        // just before pairing it with its part.
        this.torsoBody.setActive(false);
        this.torsoBody.setAwake(false);
        this.torso.g(0.3F);
        this.headBody = d.a(this.physicsWorld, this.torso, BodyDef.BodyType.DynamicBody, this.fixtureDef);
        this.torso.g(1.0F);
        this.headBody.setLinearDamping(this.linearDamping);
        this.headBody.setUserData(this);
        this.headBody.setActive(false);
        this.headBody.setAwake(false);
        this.pelvis.g(0.3F);
        this.chestBody = d.a(this.physicsWorld, this.pelvis, BodyDef.BodyType.DynamicBody, this.fixtureDef);
        this.pelvis.g(1.0F);
        this.chestBody.setLinearDamping(this.linearDamping);
        this.chestBody.setUserData(this);
        this.chestBody.setActive(false);
        this.chestBody.setAwake(false);
        this.upperArmA.h(0.3F);
        this.leftArmBody = d.a(this.physicsWorld, this.upperArmA, BodyDef.BodyType.DynamicBody, this.fixtureDef);
        this.upperArmA.h(1.0F);
        this.leftArmBody.setLinearDamping(this.linearDamping);
        this.leftArmBody.setUserData(this);
        this.leftArmBody.setActive(false);
        this.leftArmBody.setAwake(false);
        this.upperArmB.h(0.3F);
        this.rightArmBody = d.a(this.physicsWorld, this.upperArmB, BodyDef.BodyType.DynamicBody, this.fixtureDef);
        this.upperArmB.h(1.0F);
        this.rightArmBody.setLinearDamping(this.linearDamping);
        this.rightArmBody.setUserData(this);
        this.rightArmBody.setActive(false);
        this.rightArmBody.setAwake(false);
        this.forearmA.h(0.3F);
        this.leftLegBody = d.a(this.physicsWorld, this.forearmA, BodyDef.BodyType.DynamicBody, this.fixtureDef);
        this.forearmA.h(1.0F);
        this.leftLegBody.setLinearDamping(this.linearDamping);
        this.leftLegBody.setUserData(this);
        this.leftLegBody.setActive(false);
        this.leftLegBody.setAwake(false);
        this.forearmB.h(0.3F);
        this.rightLegBody = d.a(this.physicsWorld, this.forearmB, BodyDef.BodyType.DynamicBody, this.fixtureDef);
        this.forearmB.h(1.0F);
        this.rightLegBody.setLinearDamping(this.linearDamping);
        this.rightLegBody.setUserData(this);
        this.rightLegBody.setActive(false);
        this.rightLegBody.setAwake(false);
        this.thighA.g(0.3F);
        this.hipBody = d.a(this.physicsWorld, this.thighA, BodyDef.BodyType.DynamicBody, this.fixtureDef);
        this.thighA.g(1.0F);
        this.hipBody.setLinearDamping(this.linearDamping);
        this.hipBody.setUserData(this);
        this.hipBody.setActive(false);
        this.hipBody.setAwake(false);
        this.thighB.g(0.3F);
        this.leftFootBody = d.a(this.physicsWorld, this.thighB, BodyDef.BodyType.DynamicBody, this.fixtureDef);
        this.thighB.g(1.0F);
        this.leftFootBody.setLinearDamping(this.linearDamping);
        this.leftFootBody.setUserData(this);
        this.leftFootBody.setActive(false);
        this.leftFootBody.setAwake(false);
        this.calfB.g(0.3F);
        this.handBody = d.a(this.physicsWorld, this.calfB, BodyDef.BodyType.DynamicBody, this.fixtureDef);
        this.calfB.g(1.0F);
        this.handBody.setLinearDamping(this.linearDamping);
        this.handBody.setUserData(this);
        this.handBody.setActive(false);
        this.handBody.setAwake(false);
        this.calfA.g(0.3F);
        this.rightFootBody = d.a(this.physicsWorld, this.calfA, BodyDef.BodyType.DynamicBody, this.fixtureDef);
        this.calfA.g(1.0F);
        this.rightFootBody.setLinearDamping(this.linearDamping);
        this.rightFootBody.setUserData(this);
        this.rightFootBody.setActive(false);
        this.rightFootBody.setAwake(false);
        // Joints are made only after all eleven bodies exist, since each one links two of them.
        this.createJoints();
    }

    private void createJoints() {
        // One definition serves all ten joints; enableLimit and collideConnected carry over, so
        // only the limits and initialize change between joints, and the limits are reassigned
        // every time.
        RevoluteJointDef rd = new RevoluteJointDef();
        rd.enableLimit = true;
        rd.collideConnected = false;
        // Limits are in radians: plus or minus 0.2617994 is 15 degrees either way.
        rd.lowerAngle = -0.2617994F;
        rd.upperAngle = 0.2617994F;
        // The first joint links the head part's body to the torso's, anchored at point (13, 1) of
        // the torso; the next links the torso to the pelvis at (11, 32), also measured on the
        // torso.
        rd.initialize(this.headBody, this.torsoBody, computeAnchor(13.0F, 1.0F, this.headBody, this.torso));
        this.physicsWorld.a(rd);
        rd.lowerAngle = -0.2617994F;
        rd.upperAngle = 0.2617994F;
        rd.initialize(this.headBody, this.chestBody, computeAnchor(11.0F, 32.0F, this.headBody, this.torso));
        this.physicsWorld.a(rd);
        // Shoulders: -80 to 180 degrees, anchored at (4, 6) on each upper arm.
        rd.lowerAngle = -1.3962634F;
        rd.upperAngle = 3.1415927F;
        rd.initialize(this.headBody, this.leftArmBody, computeAnchor(4.0F, 6.0F, this.leftArmBody, this.upperArmA));
        this.physicsWorld.a(rd);
        rd.lowerAngle = -1.3962634F;
        rd.upperAngle = 3.1415927F;
        rd.initialize(this.headBody, this.rightArmBody, computeAnchor(4.0F, 6.0F, this.rightArmBody, this.upperArmB));
        this.physicsWorld.a(rd);
        // Elbows: -160 to 0 degrees, anchored at (22, 5) on each upper arm.
        rd.lowerAngle = -2.7925267F;
        rd.upperAngle = 0.0F;
        rd.initialize(this.leftArmBody, this.leftLegBody, computeAnchor(22.0F, 5.0F, this.leftArmBody, this.upperArmA));
        this.physicsWorld.a(rd);
        rd.lowerAngle = -2.7925267F;
        rd.upperAngle = 0.0F;
        rd.initialize(this.rightArmBody, this.rightLegBody, computeAnchor(22.0F, 5.0F, this.rightArmBody, this.upperArmB));
        this.physicsWorld.a(rd);
        // Hips: -130 to 60 degrees, anchored on the pelvis at (8, 19) for thighA and (18, 19) for
        // thighB.
        rd.lowerAngle = -2.268928F;
        rd.upperAngle = 1.0471976F;
        rd.initialize(this.chestBody, this.hipBody, computeAnchor(8.0F, 19.0F, this.chestBody, this.pelvis));
        this.physicsWorld.a(rd);
        rd.lowerAngle = -2.268928F;
        rd.upperAngle = 1.0471976F;
        rd.initialize(this.chestBody, this.leftFootBody, computeAnchor(18.0F, 19.0F, this.chestBody, this.pelvis));
        this.physicsWorld.a(rd);
        // Knees: 0 to 140 degrees, anchored at (4, 20) on each thigh.
        rd.lowerAngle = 0.0F;
        rd.upperAngle = 2.443461F;
        rd.initialize(this.hipBody, this.rightFootBody, computeAnchor(4.0F, 20.0F, this.hipBody, this.thighA));
        this.physicsWorld.a(rd);
        rd.lowerAngle = 0.0F;
        rd.upperAngle = 2.443461F;
        rd.initialize(this.leftFootBody, this.handBody, computeAnchor(4.0F, 20.0F, this.leftFootBody, this.thighB));
        this.physicsWorld.a(rd);
    }

    /**
     * Per part: activate, wake, then pair the part with its body in a b and pass it to
     * physicsWorld.a; the eleven pairs are kept in the connector fields.
     */
    private void attachBodies() {
        this.torsoBody.setActive(true);
        this.torsoBody.setAwake(true);
        this.headConnector = new b(this.head, this.torsoBody);
        this.physicsWorld.a(this.headConnector);
        this.headBody.setActive(true);
        this.headBody.setAwake(true);
        this.torsoConnector = new b(this.torso, this.headBody);
        this.physicsWorld.a(this.torsoConnector);
        this.chestBody.setActive(true);
        this.chestBody.setAwake(true);
        this.pelvisConnector = new b(this.pelvis, this.chestBody);
        this.physicsWorld.a(this.pelvisConnector);
        this.leftArmBody.setActive(true);
        this.leftArmBody.setAwake(true);
        this.upperArmAConnector = new b(this.upperArmA, this.leftArmBody);
        this.physicsWorld.a(this.upperArmAConnector);
        this.rightArmBody.setActive(true);
        this.rightArmBody.setAwake(true);
        this.upperArmBConnector = new b(this.upperArmB, this.rightArmBody);
        this.physicsWorld.a(this.upperArmBConnector);
        this.leftLegBody.setActive(true);
        this.leftLegBody.setAwake(true);
        this.forearmAConnector = new b(this.forearmA, this.leftLegBody);
        this.physicsWorld.a(this.forearmAConnector);
        this.rightLegBody.setActive(true);
        this.rightLegBody.setAwake(true);
        this.forearmBConnector = new b(this.forearmB, this.rightLegBody);
        this.physicsWorld.a(this.forearmBConnector);
        this.hipBody.setActive(true);
        this.hipBody.setAwake(true);
        this.thighAConnector = new b(this.thighA, this.hipBody);
        this.physicsWorld.a(this.thighAConnector);
        this.leftFootBody.setActive(true);
        this.leftFootBody.setAwake(true);
        this.thighBConnector = new b(this.thighB, this.leftFootBody);
        this.physicsWorld.a(this.thighBConnector);
        this.handBody.setActive(true);
        this.handBody.setAwake(true);
        this.calfBConnector = new b(this.calfB, this.handBody);
        this.physicsWorld.a(this.calfBConnector);
        this.rightFootBody.setActive(true);
        this.rightFootBody.setAwake(true);
        this.calfAConnector = new b(this.calfA, this.rightFootBody);
        this.physicsWorld.a(this.calfAConnector);
    }

    // Turns a pixel offset inside the part's sprite into a world-space anchor relative to the body position
    static Vector2 computeAnchor(float anchorX, float anchorY, Body body, RagdollPart part) {
        Vector2 worldCenter = body.getPosition();
        // Example: anchor (22, 5) on a part whose o() is 30 and p() is 10 shifts x by (22 - 15) /
        // 72, about 0.097, and y by 0.
        worldCenter.x += (anchorX - part.o() / 2.0F) / 72.0F;
        worldCenter.y += (anchorY - part.p() / 2.0F) / 72.0F;
        return worldCenter;
    }

    @Override
    public final void a(float secondsElapsed) {
        super.a(secondsElapsed);
        // Clearing crashed before die consumes the request; once dead is true the flag is ignored.
        if(this.crashed && !this.dead) {
            this.crashed = false;
            this.die();
            this.dead = true;
        }

    }

    public final void die() {
        // Only the first call does anything; dead is set before the sound plays, so a repeat call
        // returns at once.
        if(!this.dead) {
            // The minigame figure calls onEnter on GameScene3's player. The race figure marks the shared
            // Vehicle as crashed.
            if(this.fromLevelStart) {
                ((GameScene3)GameContext.getInstance().currentScene).hud.onEnter();
            } else {
                Vehicle.getInstance().crashed = true;
            }

            this.dead = true;
        } else {
            return;
        }

        // Runs on both branches: one of the four pain sounds, chosen at random.
        ResourceManager.getInstance().playSound(this.painSounds[this.random.nextInt(4)]);
        // Only the race figure hands physicsWorld.a a Runnable over its five joint fields, calls
        // beginRace on gameScene, and records events 0 and 3 with Accomplishments.
        if(!this.fromLevelStart) {
            this.physicsWorld.a(new Runnable() {
                @Override
                public final void run() {
                    DriverRagdoll.this.physicsWorld.a(DriverRagdoll.this.neckJoint);
                    DriverRagdoll.this.physicsWorld.a(DriverRagdoll.this.hipJoint);
                    DriverRagdoll.this.physicsWorld.a(DriverRagdoll.this.shoulderJoint);
                    DriverRagdoll.this.physicsWorld.a(DriverRagdoll.this.elbowJoint);
                    DriverRagdoll.this.physicsWorld.a(DriverRagdoll.this.kneeJoint);
                }
            });
            this.gameScene.beginRace();
            Accomplishments.getInstance().recordEvent(0);
            Accomplishments.getInstance().recordEvent(3);
        }

    }

    /**
     * Impulse (0, -1) goes through torsoBody's world center, the body built from the head part, so
     * it moves the body without adding spin; it does nothing once dead.
     */
    public final void kick() {
        if(!this.dead) {
            this.torsoBody.applyLinearImpulse(0.0F, -1.0F, this.torsoBody.getWorldCenter().x, this.torsoBody.getWorldCenter().y, true);
        }
    }
}
