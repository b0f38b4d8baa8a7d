/*
 * Assembles a cart from one dynamic chassis body and two wheel bodies joined to it by sprung wheel
 * joints, with the wheel sprites placed on the game layer next to the cart. initBody needs
 * physicsWorld and fixtureDef ready, and the current scene must be a GameScene2. Each hit sets a
 * flag that stays set and plays a crash sound, at most once per 500 ms. Once the flag is set, the
 * per-frame update waits for the cart to travel 5000 units right of its start, then marks it done
 * and changes the collision filter of its fixtures.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SoundHandle;

/**
 * The chassis body, wheel bodies, joints and wheel sprites are all created in initBody, not in the
 * constructor.
 */
public final class Cart extends PhysicsEntity {
    private org.andengine.c.f.b_2 backWheelSprite;
    private org.andengine.c.f.b_2 frontWheelSprite;
    private Body frontWheelBody;
    private Body backWheelBody;
    /**
     * Set on any collision and never cleared, so the distance check in a(float) only has to pass
     * once.
     */
    private boolean hasCollided = false;
    /**
     * The x position at construction, used as the baseline for the 5000-unit distance that the
     * update checks.
     */
    private float startX;
    private final SoundHandle crashSound;
    /**
     * Wall-clock milliseconds of the last crash sound; starting at 0 means the first hit always
     * plays.
     */
    private long lastSoundTime;

    public Cart(final float aX, final float aY, final float aWidth, final float aHeight) {
        super(aX, aY, aWidth, aHeight, ResourceManager.getInstance().getRegion("GAME_CART"));
        startX = aX;

        crashSound = new SoundHandle("sfx/game/cratehit.ogg");
        lastSoundTime = 0;
    }

    @Override
    protected void initBody(final float scale) {
        // Hull vertices are fractions of a 72-unit square, so a cart 144 wide and 72 high gets
        // scaleX = 2 and scaleY = 1, which turns -0.43525 into -0.8705.
        final float scaleX = getWidth() / 72f;
        final float scaleY = getHeight() / 72f;

        // This triangle goes into the body built from fixtureDef with density 0.5; the two side
        // triangles below are added to the same body with the same density.
        Vector2[] shape = new Vector2[] {
                new Vector2(scaleX * (-0.43525f), scaleY * (0.41667f)),
                new Vector2(scaleX * (0.01439f), scaleY * (0.33333f)),
                new Vector2(scaleX * (0.45324f), scaleY * (0.41667f))
        };
        fixtureDef.density = 0.5f;
        body = org.andengine.d.a.a.d.a(physicsWorld, this, shape, BodyDef.BodyType.DynamicBody, fixtureDef);
        // Bullet mode gives the chassis continuous collision detection, so fast motion does not
        // pass through thin geometry.
        body.setBullet(true);

        PolygonShape secondFixtureShape = new PolygonShape();
        secondFixtureShape.set(new Vector2[] {
                new Vector2(scaleX * (0.43165f), scaleY * (-0.02778f)),
                new Vector2(scaleX * (0.46043f), scaleY * (-0.45833f)),
                new Vector2(scaleX * (0.45324f), scaleY * (0.40278f))
        });
        body.createFixture(secondFixtureShape, 0.5f);
        // createFixture copies the shape, so the native shape can be freed straight after.
        secondFixtureShape.dispose();

        PolygonShape thirdFixtureShape = new PolygonShape();
        thirdFixtureShape.set(new Vector2[] {
                new Vector2(scaleX * (-0.44245f), scaleY * (-0.40278f)),
                new Vector2(scaleX * (-0.39928f), scaleY * (0.40278f)),
                new Vector2(scaleX * (-0.42446f), scaleY * (0.47222f))
        });
        body.createFixture(thirdFixtureShape, 0.5f);
        thirdFixtureShape.dispose();

        // Add wheels:
        final org.andengine.c.f.a.c gameLayer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;
        // X offsets of 16 and 85 put the two wheels 69 units apart, both 24 below the cart's y.
        backWheelSprite = new org.andengine.c.f.b_2(this.getX() + 16, this.getY() + 24, ResourceManager.getInstance().getRegion("GAME_CARTWHEEL"), GameContext.getInstance().activity.u());
        gameLayer.b(backWheelSprite);
        frontWheelSprite = new org.andengine.c.f.b_2(this.getX() + 85, this.getY() + 24, ResourceManager.getInstance().getRegion("GAME_CARTWHEEL"), GameContext.getInstance().activity.u());
        gameLayer.b(frontWheelSprite);

        // Add wheel bodies and joints:
        backWheelSprite.b_(0.9f);
        frontWheelSprite.b_(0.9f);

        backWheelBody = org.andengine.d.a.a.d.b(physicsWorld, backWheelSprite, BodyDef.BodyType.DynamicBody, fixtureDef);
        backWheelBody.setBullet(true);
        frontWheelBody = org.andengine.d.a.a.d.b(physicsWorld, frontWheelSprite, BodyDef.BodyType.DynamicBody, fixtureDef);

        backWheelSprite.b_(1.0f);
        frontWheelSprite.b_(1.0f);
        frontWheelBody.setBullet(true);

        // The joint is anchored at the wheel's centre with axis (0, 1), so the wheel moves up and
        // down as suspension and spins freely; a damping ratio of 1 at 4 Hz lets that spring
        // settle without bouncing.
        final WheelJointDef backWheelDef = new WheelJointDef();
        backWheelDef.initialize(
                this.body,
                backWheelBody,
                backWheelBody.getWorldCenter(),
                org.andengine.d.a.a.a.a.a(0, 1)
        );
        // Without this, the overlapping wheel and chassis fixtures would collide and push each
        // other apart.
        backWheelDef.collideConnected = false;
        backWheelDef.dampingRatio = 1.0f;
        backWheelDef.frequencyHz = 4.0f;
        physicsWorld.a(backWheelDef);

        // Same settings as the back wheel; only the order of the assignments differs.
        final WheelJointDef frontWheelDef = new WheelJointDef();
        frontWheelDef.initialize(
                this.body,
                frontWheelBody,
                frontWheelBody.getWorldCenter(),
                org.andengine.d.a.a.a.a.a(0, 1)
        );
        frontWheelDef.dampingRatio = 1.0f;
        frontWheelDef.collideConnected = false;
        frontWheelDef.frequencyHz = 4.0f;
        physicsWorld.a(frontWheelDef);

        org.andengine.d.a.a.b backConnector = new org.andengine.d.a.a.b(this.backWheelSprite, this.backWheelBody, (byte) 0);
        org.andengine.d.a.a.b frontConnector = new org.andengine.d.a.a.b(this.frontWheelSprite, this.frontWheelBody, (byte) 0);

        super.initBody(scale);
        physicsWorld.a(backConnector);
        physicsWorld.a(frontConnector);

        // Both wheel bodies carry this cart as user data, so code that reads user data from a
        // wheel contact reaches the same cart object.
        backWheelBody.setUserData(this);
        PhysicsWorld.setExtraUserData(backWheelBody, 0);
        frontWheelBody.setUserData(this);
        PhysicsWorld.setExtraUserData(frontWheelBody, 0);
        PhysicsWorld.setExtraUserData(body, 0);
    }

    @Override
    public void onHit() {
        super.onHit();

        hasCollided = true;

        // Example: a sound at 1000 ms silences a hit at 1300, because 1300 > 1500 is false, while
        // a hit at 1600 plays. hasCollided is set either way.
        final long currentTime = System.currentTimeMillis();
        if (currentTime > lastSoundTime + 500) {
            ResourceManager.getInstance().playSound(crashSound);
            lastSoundTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void scheduleRemoval() {
        // The filter change is handed to the world as a Runnable instead of being applied within
        // this call.
        physicsWorld.a(new Runnable() {
            @Override
            public void run() {
                final Filter filter = new Filter();
                // With category 4 and mask 1, these fixtures collide only with fixtures whose
                // category includes bit 1 and whose mask includes bit 4.
                filter.categoryBits = 4;
                filter.maskBits = 1;

                // Covers every chassis fixture, the three from initBody; each wheel has only its
                // first fixture updated.
                for (int i = 0; i < body.getFixtureList().size; i++) {
                    body.getFixtureList().get(i).setFilterData(filter);
                }
                backWheelBody.getFixtureList().get(0).setFilterData(filter);
                frontWheelBody.getFixtureList().get(0).setFilterData(filter);
            }
        });
    }

    /**
     * Both overrides are empty, so activate and deactivate leave the cart's bodies as they are.
     */
    @Override
    public void deactivate() {}
    @Override
    public void activate() {}

    @Override
    public void a() {
        // The wheel sprites are separate entities on the game layer, so they get the same calls
        // here that the cart makes on itself.
        super.a();

        backWheelSprite.S();
        frontWheelSprite.S();

        this.S();

        backWheelSprite.a();
        frontWheelSprite.a();
    }

    @Override
    public void a(final float aSecondsElapsed) {
        // super.a is not called. Starting at x = 200, removal begins once x exceeds 5200
        // after a collision.
        if (hasCollided && getX() > startX + 5000) {
            // done is set first, and only then is the filter change queued.
            done = true;
            scheduleRemoval();
        }
    }
}
