/*
 * A boulder obstacle that sits as a static Box2D body until camera.d() passes a point 2000 short
 * of A_(), then turns dynamic and gets a small push along negative x. From then on, a(float) keeps
 * the trail effect on the rock. That continues until onHit sets triggered, or until camera.d()
 * runs more than 4000 past A_(), when it calls b(false) and c(true) at once. onHit also plays the
 * rumble and moves the dust and spark effects onto the rock, and a triggered rock is removed 4000
 * ms later. Gravel sounds on contact are limited to one per 300 ms, and startFalling switches the
 * body off.
 */
package com.bellanor.farmracer.entities;

import android.opengl.GLES20;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.particles.SmokeEmitter;
import com.bellanor.farmracer.particles.StoneChunks;
import com.bellanor.farmracer.particles.WheelDirtPuff;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.Random;

/**
 * Rollingrock obstacle
 * 
 */
public final class RollingRockObstacle extends PhysicsEntity {

    /**
     * Set by the first onHit; it sends a(float) down the timed branch and makes later hits return
     * early.
     */
    private boolean triggered = false;

    /**
     * Milliseconds counted since triggered became true; it only grows while triggered.
     */
    private float elapsed = 0.f;

    /**
     * Set when the camera.d() check first passes, so the change of body type is requested only
     * once.
     */
    private boolean released = false;

    private final WheelDirtPuff trailEffect;

    private final StoneChunks dustEffect;

    private final SmokeEmitter sparkEffect;

    private final SoundHandle[] gravelSounds;

    private final SoundHandle rocksSound;

    /**
     * Wall-clock time in ms of the last gravel sound; starting at 0 lets the first contact play at
     * once.
     */
    private long lastSoundTime;

    private final Random random;

    /**
     * Constructor
     */
    public RollingRockObstacle(final float pX, final float pY, final float pW, final float pH) {
        super(pX, pY, pW, pH, ResourceManager.getInstance()
                                                      .getRegion("GAME_ROLLINGROCK"));
        // Create the trail effect
        trailEffect = new WheelDirtPuff(A_() + 30, f() + 60);
        dustEffect = new StoneChunks(A_() + 30, f() + 30);
        sparkEffect = new SmokeEmitter(A_() + 30, f() + 30, (byte) 0);
        // The three effects are registered with the current scene rather than made children here;
        // a() below reaches each one through its own field.
        GameContext.getInstance().currentScene.a_(trailEffect);
        GameContext.getInstance().currentScene.a_(dustEffect);
        GameContext.getInstance().currentScene.a_(sparkEffect);

        // Blend with source alpha
        a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Preload sounds
        gravelSounds = new SoundHandle[2];
        // Loads gravel0.ogg and gravel1.ogg; the array length of 2 sets both the file count and
        // the range onContact picks from.
        for (int i = 0; i < gravelSounds.length; ++i)
            gravelSounds[i] = new SoundHandle("sfx/game/gravel" + i + ".ogg");
        rocksSound = new SoundHandle("sfx/game/rocks.ogg");
        lastSoundTime = 0;
        random = new Random();
    }

    @Override
    protected void initBody(final float pMass) {
        fixtureDef.density = 1f;
        fixtureDef.friction = .2f;
        fixtureDef.restitution = 0.1f;
        // Built static so the rock holds still until a(float) switches it to dynamic on release.
        body = org.andengine.d.a.a.d.b(physicsWorld, this,
                                                             BodyDef.BodyType.StaticBody, fixtureDef);
        super.initBody(pMass);
    }

    /**
     * Crash when hit
     * 
     */
    @Override
    public void onHit() {
        super.onHit();
        // super.onHit runs on every hit, but the rest runs only on the first; later hits return
        // here.
        if (triggered)
            return;
        trailEffect.start();
        triggered = true;

        // Rumble, rumble...
        ResourceManager.getInstance().playSound(rocksSound);

        // Now a puff of dust will do.
        dustEffect.setPosition(A_() + 30, f() + 30);
        dustEffect.startFade();
        sparkEffect.setPosition(A_() + 30, f() + 30);
        sparkEffect.stop();

        // Mark as triggered once the modifier has finished
        a(new org.andengine.c.a.p(0.25f, 1, 0, new org.andengine.c.a.i.a() {

            @Override
            public void a(final org.andengine.e.h.h pModifier, final Object pItem) {
                // markTriggered is deferred to this listener instead of being called directly, so
                // it waits on the modifier built with 0.25f, 1, 0.
                markTriggered();
            }

            @Override
            public void a(final Object pItem) {
                // Nothing
            }
        }));
    }

    @Override
    public void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // How long have we been rolling?
        if (triggered) {
            // pSecondsElapsed is scaled to ms, so at 0.016 s per frame elapsed grows by 16 and
            // passes 4000 after roughly 250 frames.
            elapsed += pSecondsElapsed * 1000f;
            dustEffect.setPosition(A_() + 30, f() + 30);
            sparkEffect.setPosition(A_() + 30, f() + 30);
            // b(false) and c(true) repeat on every later frame, since nothing clears triggered.
            if (elapsed > 4000) {
                b(false);
                c(true);
            }
        } else {
            // Release the boulder if the rider is close.
            final float cameraRightX = camera.d();
            if (released) {
                // Keep the trail on the rock
                trailEffect.setPosition(A_() + 30, f() + 30);

                // Hide the rock once the rider is far past it
                if (cameraRightX > A_() + 4000) {
                    // Starting the trail and calling markTriggered here lets the rock leave play
                    // without ever being hit.
                    trailEffect.start();
                    markTriggered();
                    b(false);
                    c(true);
                }
            } else {
                // Release the boulder if the rider is approaching
                if (cameraRightX > A_() - 2000) {
                    // Release the boulder.
                    released = true;
                    // With A_() at 5000, release happens on the first frame camera.d() exceeds
                    // 3000; the trail then stays stopped until onHit or the far-past branch starts
                    // it.
                    trailEffect.stop();
                    // The type change and the push are wrapped in a Runnable handed to
                    // physicsWorld.a rather than done inline in this update.
                    physicsWorld.a(new Runnable() {
                        @Override
                        public void run() {
                            // Once dynamic, the rock is moved by the simulation; the force of -5
                            // on x acts at its centre, and the true flag wakes the body.
                            body.setType(BodyDef.BodyType.DynamicBody);
                            body.applyForceToCenter(-5, 0, true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Play a gravel sound on contact
     * 
     */
    @Override
    public void onContact() {
        super.onContact();
        // For example, a contact at 1000 ms plays, one at 1200 ms does not, and one at 1301 ms
        // does.
        if (System.currentTimeMillis() > lastSoundTime + 300) {
            // Play a sound
            ResourceManager.getInstance().playSound(gravelSounds[random
                    .nextInt(gravelSounds.length)]);
            lastSoundTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void startFalling() {
        // Deactivating the body and putting it to sleep also goes through physicsWorld.a, after
        // the superclass has done its part.
        super.startFalling();

        // Turn off
        physicsWorld.a(new Runnable() {
            @Override
            public void run() {
                body.setActive(false);
                body.setAwake(false);
            }
        });
    }

    @Override
    public void a() {
        // Each effect made in the constructor gets S() and then a(), after this entity's own
        // super.a().
        super.a();
        trailEffect.S();
        trailEffect.a();
        dustEffect.S();
        dustEffect.a();
        sparkEffect.S();
        sparkEffect.a();
    }
}
