/*
 * Builds a breakable barrel out of a dynamic base body and nine dynamic piece bodies. Each piece
 * has its own sprite on the scene's game layer and is welded to the base at its own world center.
 * The pieces start asleep. onHit stores a push strength taken from the vehicle's horizontal speed,
 * then hands physicsWorld.a a Runnable that destroys the nine welds, deactivates the base, wakes
 * the pieces and pushes tagged pieces near the base outward. onContact and onHit play sounds
 * throttled by separate timestamps. onRemovalDone queues a Runnable that puts the base and every
 * piece back to sleep.
 */
package com.bellanor.farmracer.barrel;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.entities.PhysicsEntity;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.Vehicle;

import java.util.Random;

import org.andengine.c.f.b_2;
import org.andengine.d.a.a.d;

/**
 * Barrel obstacle built from nine piece bodies welded to one base body. onHit breaks it
 * apart, wakes the pieces and pushes them away from the break point. Wood and crate sounds are
 * throttled by timestamps.
 */
public final class BarrelObstacle extends PhysicsEntity {
    protected boolean ready = false;
    /**
     * When true, onHit still breaks the barrel but skips the outward push query, so the freed
     * pieces get no extra force.
     */
    protected boolean pullDisabled = false;

    /**
     * Starts at 0, so the first onHit after construction always passes the 1000 ms check.
     */
    private long lastWoodSoundTime;
    /**
     * Can hold a time in the future, which makes the difference in onContact negative and keeps
     * the crate sound silent.
     */
    private long lastCrateSoundTime;
    /**
     * onHit picks an index with random.nextInt(6), which gives 0 to 5 and matches the files wood0
     * to wood5 loaded here.
     */
    protected SoundHandle[] woodSounds;
    protected SoundHandle crateHitSound;

    private final Random random;

    public BarrelObstacle(float X, float Y, float Width, float Height) {
        super(X, Y, Width, Height, ResourceManager.getInstance().getRegion("GAME_BARREL"));

        ready = false;
        triggered9 = false;
        lastWoodSoundTime = 0;
        // The 3000 ms offset together with the 800 ms gap in onContact means the crate
        // sound cannot fire until about 3.8 s after construction.
        lastCrateSoundTime =
                java.lang.System.currentTimeMillis() + 3 * 1000;

        // The array size, the loop bound and the nextInt(6) bound in onHit must stay equal, or
        // onHit can index past the end or never reach some sounds.
        woodSounds = new SoundHandle[6];
        for (int i = 0; i < 6; ++i)
            woodSounds[i] = new SoundHandle("sfx/game/wood" + i + ".ogg");
        crateHitSound = new SoundHandle("sfx/game/cratehit.ogg");

        random = new Random();
    }

    @Override
    public void initBody(float mSpeed) {
        d(this.size, this.size * 0.95f);
        f(0);

        // The base body must exist before any piece, because every weld below takes this.body as
        // its first body.
        this.body = d.a(this.physicsWorld, this, BodyType.DynamicBody, this.fixtureDef);
        b_(this.size);

        final org.andengine.c.f.a.b gameLayer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;

        // Set before the nine piece bodies are created from the same fixtureDef. Under Box2D
        // filtering, two fixtures that both have category 0x0004 and mask 0x0001 do not collide
        // with each other, since 0x0004 & 0x0001 is 0.
        fixtureDef.filter.categoryBits = 0x0004;
        fixtureDef.filter.maskBits = 0x0001;

        // The pieces sit at these offsets: A (+2, +0) and B (+0, +9); a row of five at y +15 with
        // x +3, +14, +25, +36 and +47, stepping by 11; then G (+0, +54) and H (+2, +60).
        barrelSpriteA =
                new b_2(A_() + 2, f(),
                        ResourceManager.getInstance().getRegion("GAME_BARREL_P1"),
                        GameContext.getInstance().activity.u());
        barrelSpriteA.b(false);
        barrelSpriteA.c(true);
        gameLayer.a_(barrelSpriteA);
        barrelSpriteA.d(0.8f, 0.6f);

        barrelBody1 = d.a(this.physicsWorld, barrelSpriteA, BodyType.DynamicBody, fixtureDef);
        // The tag 1 is what the break-apart query in onHit filters on. Every piece body
        // needs it to be pushed.
        barrelBody1.setUserData(1);
        barrelSpriteA.b_(1.0f);

        WeldJointDef mWeldJointDef1 = new WeldJointDef();

        // With collideConnected false, Box2D skips contacts between the base and this piece while
        // the weld exists.
        mWeldJointDef1.collideConnected = false;
        // The weld fixes the piece's pose relative to the base as it is at this moment, anchored
        // at the piece's own center.
        mWeldJointDef1.initialize(this.body, barrelBody1, barrelBody1.getWorldCenter());

        weldJoint1 = this.physicsWorld.a(mWeldJointDef1);

        // The link is built here but handed to physicsWorld.a only at the end of this method,
        // after super.initBody.
        bodyLink1 = new org.andengine.d.a.a.b(barrelSpriteA, barrelBody1);

        barrelSpriteB =
                new b_2(A_(), f() + 9,
                        ResourceManager.getInstance().getRegion("GAME_BARREL_P2"),
                        GameContext.getInstance().activity.u());
        barrelSpriteB.b(false);
        barrelSpriteB.c(true);
        gameLayer.a_(barrelSpriteB);
        barrelSpriteB.d(0.8f, 0.6f);

        barrelBody2 = d.a(this.physicsWorld, barrelSpriteB, BodyType.DynamicBody, fixtureDef);
        barrelBody2.setUserData(1);
        barrelSpriteB.b_(1.0f);

        WeldJointDef mWeldJointDef2 = new WeldJointDef();

        mWeldJointDef2.collideConnected = false;
        mWeldJointDef2.initialize(this.body, barrelBody2, barrelBody2.getWorldCenter());

        weldJoint2 = physicsWorld.a(mWeldJointDef2);

        bodyLink2 = new org.andengine.d.a.a.b(barrelSpriteB, barrelBody2);

        barrelSpriteC =
                new b_2(A_() + 3, f() + 15,
                        ResourceManager.getInstance().getRegion("GAME_BARREL_P3"),
                        GameContext.getInstance().activity.u());
        barrelSpriteC.b(false);
        barrelSpriteC.c(true);
        gameLayer.a_(barrelSpriteC);
        barrelSpriteC.d(0.6f, 0.8f);

        barrelBody3 = d.a(this.physicsWorld, barrelSpriteC, BodyType.DynamicBody, fixtureDef);
        barrelBody3.setUserData(1);
        barrelSpriteC.b_(1.0f);

        WeldJointDef mWeldJointDef3 = new WeldJointDef();

        mWeldJointDef3.collideConnected = false;
        mWeldJointDef3.initialize(this.body, barrelBody3, barrelBody3.getWorldCenter());

        weldJoint3 = physicsWorld.a(mWeldJointDef3);

        bodyLink3 = new org.andengine.d.a.a.b(barrelSpriteC, barrelBody3);

        barrelSpriteD =
                new b_2(A_() + 14, f() + 15,
                        ResourceManager.getInstance().getRegion("GAME_BARREL_P3"),
                        GameContext.getInstance().activity.u());
        barrelSpriteD.b(false);
        barrelSpriteD.c(true);
        gameLayer.a_(barrelSpriteD);
        barrelSpriteD.d(0.6f, 0.8f);

        barrelBody4 = d.a(this.physicsWorld, barrelSpriteD, BodyType.DynamicBody, fixtureDef);
        barrelBody4.setUserData(1);
        barrelSpriteD.b_(1.0f);

        WeldJointDef mWeldJointDef4 = new WeldJointDef();

        mWeldJointDef4.collideConnected = false;
        mWeldJointDef4.initialize(this.body, barrelBody4, barrelBody4.getWorldCenter());

        weldJoint4 = physicsWorld.a(mWeldJointDef4);

        bodyLink4 = new org.andengine.d.a.a.b(barrelSpriteD, barrelBody4);

        barrelSpriteE =
                new b_2(A_() + 25, f() + 15,
                        ResourceManager.getInstance().getRegion("GAME_BARREL_P3"),
                        GameContext.getInstance().activity.u());
        barrelSpriteE.b(false);
        barrelSpriteE.c(true);
        gameLayer.a_(barrelSpriteE);
        barrelSpriteE.d(0.6f, 0.8f);

        barrelBody5 = d.a(this.physicsWorld, barrelSpriteE, BodyType.DynamicBody, fixtureDef);
        barrelBody5.setUserData(1);
        barrelSpriteE.b_(1.0f);

        WeldJointDef mWeldJointDef5 = new WeldJointDef();

        mWeldJointDef5.collideConnected = false;
        mWeldJointDef5.initialize(this.body, barrelBody5, barrelBody5.getWorldCenter());

        weldJoint5 = physicsWorld.a(mWeldJointDef5);

        bodyLink5 = new org.andengine.d.a.a.b(barrelSpriteE, barrelBody5);

        barrelSpriteF =
                new b_2(A_() + 36, f() + 15,
                        ResourceManager.getInstance().getRegion("GAME_BARREL_P3"),
                        GameContext.getInstance().activity.u());
        barrelSpriteF.b(false);
        barrelSpriteF.c(true);
        gameLayer.a_(barrelSpriteF);
        barrelSpriteF.d(0.6f, 0.8f);

        barrelBody6 = d.a(this.physicsWorld, barrelSpriteF, BodyType.DynamicBody, fixtureDef);
        barrelBody6.setUserData(1);
        barrelSpriteF.b_(1.0f);

        WeldJointDef mWeldJointDef6 = new WeldJointDef();

        mWeldJointDef6.collideConnected = false;
        mWeldJointDef6.initialize(this.body, barrelBody6, barrelBody6.getWorldCenter());

        weldJoint6 = physicsWorld.a(mWeldJointDef6);

        bodyLink6 = new org.andengine.d.a.a.b(barrelSpriteF, barrelBody6);

        barrelSpriteI =
                new b_2(A_() + 47, f() + 15,
                        ResourceManager.getInstance().getRegion("GAME_BARREL_P3"),
                        GameContext.getInstance().activity.u());
        barrelSpriteI.b(false);
        barrelSpriteI.c(true);
        gameLayer.a_(barrelSpriteI);
        barrelSpriteI.d(0.6f, 0.8f);

        barrelBody7 = d.a(this.physicsWorld, barrelSpriteI, BodyType.DynamicBody, fixtureDef);
        barrelBody7.setUserData(1);
        barrelSpriteI.b_(1.0f);

        WeldJointDef mWeldJointDef7 = new WeldJointDef();

        mWeldJointDef7.collideConnected = false;
        mWeldJointDef7.initialize(this.body, barrelBody7, barrelBody7.getWorldCenter());

        weldJoint7 = physicsWorld.a(mWeldJointDef7);

        bodyLink7 = new org.andengine.d.a.a.b(barrelSpriteI, barrelBody7);

        // G and H reuse regions P2 and P1, like B and A, and are the only two sprites that also
        // get an x() call.
        barrelSpriteG =
                new b_2(A_(), f() + 54,
                        ResourceManager.getInstance().getRegion("GAME_BARREL_P2"),
                        GameContext.getInstance().activity.u());
        barrelSpriteG.b(false);
        barrelSpriteG.c(true);
        barrelSpriteG.x();
        gameLayer.a_(barrelSpriteG);
        barrelSpriteG.d(0.8f, 0.6f);

        barrelBody8 = d.a(this.physicsWorld, barrelSpriteG, BodyType.DynamicBody, fixtureDef);
        barrelBody8.setUserData(1);
        barrelSpriteG.b_(1.0f);

        WeldJointDef mWeldJointDef8 = new WeldJointDef();

        mWeldJointDef8.collideConnected = false;
        mWeldJointDef8.initialize(this.body, barrelBody8, barrelBody8.getWorldCenter());

        weldJoint8 = physicsWorld.a(mWeldJointDef8);

        // This link holds barrelSpriteG with barrelBody8, and bodyLink8 below holds barrelSpriteH
        // with barrelBody9. Match links, bodies and joints by the code, not by their numbers.
        bodyLink9 = new org.andengine.d.a.a.b(barrelSpriteG, barrelBody8);

        barrelSpriteH =
                new b_2(A_() + 2, f() + 60,
                        ResourceManager.getInstance().getRegion("GAME_BARREL_P1"),
                        GameContext.getInstance().activity.u());
        barrelSpriteH.b(false);
        barrelSpriteH.c(true);
        barrelSpriteH.x();
        gameLayer.a_(barrelSpriteH);
        barrelSpriteH.d(0.8f, 0.6f);

        barrelBody9 = d.a(this.physicsWorld, barrelSpriteH, BodyType.DynamicBody, fixtureDef);
        barrelBody9.setUserData(1);
        barrelSpriteH.b_(1.0f);

        WeldJointDef mWeldJointDef9 = new WeldJointDef();

        mWeldJointDef9.collideConnected = false;
        mWeldJointDef9.initialize(this.body, barrelBody9, barrelBody9.getWorldCenter());

        weldJoint9 = physicsWorld.a(mWeldJointDef9);

        bodyLink8 = new org.andengine.d.a.a.b(barrelSpriteH, barrelBody9);

        // Sleeping pieces are not simulated until woken. onHit wakes all nine when the
        // barrel breaks.
        barrelBody1.setAwake(false);
        barrelBody2.setAwake(false);
        barrelBody8.setAwake(false);
        barrelBody3.setAwake(false);
        barrelBody4.setAwake(false);
        barrelBody5.setAwake(false);
        barrelBody6.setAwake(false);
        barrelBody7.setAwake(false);
        barrelBody9.setAwake(false);

        // Runs after all nine pieces are welded and asleep, and before their links are registered.
        super.initBody(mSpeed);

        this.physicsWorld.a(bodyLink1);
        this.physicsWorld.a(bodyLink2);
        this.physicsWorld.a(bodyLink9);
        this.physicsWorld.a(bodyLink3);
        this.physicsWorld.a(bodyLink4);
        this.physicsWorld.a(bodyLink5);
        this.physicsWorld.a(bodyLink6);
        this.physicsWorld.a(bodyLink7);
        this.physicsWorld.a(bodyLink8);
    }

    @Override
    public void onContact() {
        if (System.currentTimeMillis() - lastCrateSoundTime > 800) {
            lastCrateSoundTime = java.lang.System.currentTimeMillis();
            ResourceManager.getInstance().playSound(crateHitSound);
        }
    }

    @Override
    public void onHit() {
        super.onHit();

        falling = true;

        // Same pattern with a 1000 ms gap. One of the six wood variants is picked at random for
        // each play that passes.
        if (System.currentTimeMillis() - lastWoodSoundTime > 1000) {
            lastWoodSoundTime = java.lang.System.currentTimeMillis();
            ResourceManager.getInstance().playSound(woodSounds[random.nextInt(
                    6)]);
        }

        // For example, an x velocity of 20 gives 4. A negative x velocity gives a negative value,
        // which flips the push into a pull toward the break point.
        fallSpeed = Vehicle.getInstance().getVelocity().x / 5;

        // The welds are destroyed and body states are changed inside this Runnable, which goes to
        // physicsWorld.a, rather than directly in onHit.
        this.physicsWorld.a(new Runnable() {
            @Override
            public void run() {
                // body is deactivated below, so any later run of this Runnable returns here
                // and the break happens only once.
                if (!BarrelObstacle.this
                        .body.isActive()) return;

                // Destroying all nine welds frees each piece from the base.
                physicsWorld.a(weldJoint1);
                physicsWorld.a(weldJoint2);
                physicsWorld.a(weldJoint8);
                physicsWorld.a(weldJoint3);
                physicsWorld.a(weldJoint4);
                physicsWorld.a(weldJoint5);
                physicsWorld.a(weldJoint6);
                physicsWorld.a(weldJoint7);
                physicsWorld.a(weldJoint9);

                // Deactivating the base also keeps the query below from pushing it, since the
                // query skips inactive bodies.
                body.setAwake(false);
                body.setActive(false);

                // Wakes every piece so it is simulated from this point, starting with the push
                // below.
                barrelBody1.setAwake(true);
                barrelBody2.setAwake(true);
                barrelBody8.setAwake(true);
                barrelBody3.setAwake(true);
                barrelBody4.setAwake(true);
                barrelBody5.setAwake(true);
                barrelBody6.setAwake(true);
                barrelBody7.setAwake(true);
                barrelBody9.setAwake(true);

                // Each piece sprite gets the opposite of its b/c setup from initBody, and the
                // entity itself gets the values the pieces had.
                barrelSpriteA.b(true);
                barrelSpriteA.c(false);
                barrelSpriteH.b(true);
                barrelSpriteH.c(false);
                barrelSpriteB.b(true);
                barrelSpriteB.c(false);
                barrelSpriteG.b(true);
                barrelSpriteG.c(false);
                barrelSpriteC.b(true);
                barrelSpriteC.c(false);
                barrelSpriteD.b(true);
                barrelSpriteD.c(false);
                barrelSpriteE.b(true);
                barrelSpriteE.c(false);
                barrelSpriteF.b(true);
                barrelSpriteF.c(false);
                barrelSpriteI.b(true);
                barrelSpriteI.c(false);

                b(false);
                c(true);

                // Push the loose barrel pieces around the break point apart
                if (!pullDisabled) {
                    // The query box is 4 by 4 world units, centered on the base's world center.
                    final float AABB_X1 = body.getWorldCenter().x - 2;
                    final float AABB_Y1 = body.getWorldCenter().y - 2;

                    final float AABB_X2 = body.getWorldCenter().x + 2;
                    final float AABB_Y2 = body.getWorldCenter().y + 2;

                    physicsWorld.a(new QueryCallback() {
                        @Override
                        public boolean reportFixture(Fixture fixture) {
                            // This body is still the base field. The local body declared on the
                            // next line is not in scope yet.
                            final Vector2 center =
                                    body.getWorldCenter().add(-0.5f, 0.5f);

                            final Body body = fixture.getBody();

                            // Returning true skips this fixture and lets the query keep reporting
                            // others. The checks pass only active dynamic bodies whose user data
                            // equals 1, which is the tag every piece gets in initBody.
                            if (!body.isActive()) return true;

                            if (!body.getType().equals(BodyType.DynamicBody)) return true;

                            if (body.getUserData() == null) return true;

                            if (!body.getUserData().equals(1)) return true;

                            final Vector2 worldCoords = body.getWorldCenter();
                            final Vector2 force =
                                    org.andengine.d.a.a.a.a.a(0, 0);
                            // The push points from the offset center toward the piece, and its
                            // size falls with the squared distance.
                            final Vector2 positionDelta = worldCoords.sub(center);
                            final float distanceSquared = positionDelta.len2();
                            final Vector2 forceDirection = positionDelta.nor();
                            // The floor of 0.1 keeps pieces at or near the center from getting an
                            // unbounded force. With fallSpeed 4, a piece 1 unit away gets 4 / 1 =
                            // 4, while a piece 0.2 away has len2 0.04, which is raised to 0.1 and
                            // gives 40.
                            final float r = ((distanceSquared < 0.1f) ? 0.1f : distanceSquared);
                            force.add(forceDirection.scl((fallSpeed / r)));
                            body.applyForceToCenter(force, true);
                            org.andengine.d.a.a.a.a.a(force);

                            // Returning true lets Box2D report every fixture in the box, not just
                            // the first.
                            return true;
                        }
                    }, AABB_X1, AABB_Y1, AABB_X2, AABB_Y2);
                }
            }
        });
    }

    @Override
    public void a() {
        barrelSpriteA.S();
        barrelSpriteH.S();
        barrelSpriteB.S();
        barrelSpriteG.S();
        barrelSpriteC.S();
        barrelSpriteD.S();
        barrelSpriteE.S();
        barrelSpriteF.S();
        barrelSpriteI.S();

        barrelSpriteA.a();
        barrelSpriteH.a();
        barrelSpriteB.a();
        barrelSpriteG.a();
        barrelSpriteC.a();
        barrelSpriteD.a();
        barrelSpriteE.a();
        barrelSpriteF.a();
        barrelSpriteI.a();

        S();

        super.a();
    }

    @Override
    public void onRemovalDone() {
        b(false);
        c(true);

        physicsWorld.a(new Runnable() {
            @Override
            public void run() {
                body.setAwake(false);
                body.setActive(false);

                barrelBody1.setAwake(false);
                barrelBody2.setAwake(false);
                barrelBody8.setAwake(false);
                barrelBody3.setAwake(false);
                barrelBody4.setAwake(false);
                barrelBody5.setAwake(false);
                barrelBody6.setAwake(false);
                barrelBody7.setAwake(false);
                barrelBody9.setAwake(false);
            }
        });

        // Cleared right after queuing the Runnable, without waiting for it to run.
        active = false;
        b(false);
    }

    @Override
    public void deactivate() { }

    @Override
    public void activate() { }

    /**
     * One sprite per piece. The letters follow the creation order A, B, C, D, E, F, I, G, H, not
     * the alphabet.
     */
    b_2 barrelSpriteA;
    b_2 barrelSpriteH;
    b_2 barrelSpriteB;
    b_2 barrelSpriteG;
    b_2 barrelSpriteC;
    b_2 barrelSpriteD;
    b_2 barrelSpriteE;
    b_2 barrelSpriteF;
    b_2 barrelSpriteI;

    /**
     * One body per piece. barrelBody8 belongs to sprite G and barrelBody9 to sprite H, and each is
     * tagged 1 so the push query can find it.
     */
    Body barrelBody1;
    Body barrelBody2;
    Body barrelBody8;
    Body barrelBody3;
    Body barrelBody4;
    Body barrelBody5;
    Body barrelBody6;
    Body barrelBody7;
    Body barrelBody9;

    /**
     * One weld per piece, each tying that piece to the base until onHit destroys it.
     */
    private Joint weldJoint1;
    private Joint weldJoint2;
    private Joint weldJoint8;
    private Joint weldJoint3;
    private Joint weldJoint4;
    private Joint weldJoint5;
    private Joint weldJoint6;
    private Joint weldJoint7;
    private Joint weldJoint9;

    protected boolean triggered9 = false;

    /**
     * Sprite-body links registered with the physics world at the end of initBody.
     */
    private org.andengine.d.a.a.b bodyLink1;
    private org.andengine.d.a.a.b bodyLink2;
    private org.andengine.d.a.a.b bodyLink8;
    private org.andengine.d.a.a.b bodyLink3;
    private org.andengine.d.a.a.b bodyLink4;
    private org.andengine.d.a.a.b bodyLink5;
    private org.andengine.d.a.a.b bodyLink6;
    private org.andengine.d.a.a.b bodyLink7;
    private org.andengine.d.a.a.b bodyLink9;
}
