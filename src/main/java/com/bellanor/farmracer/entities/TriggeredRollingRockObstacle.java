/*
 * A boulder that is dynamic from creation and stays quiet until a contact finds its body velocity
 * x plus y above 5. That first such contact sets triggered, plays the rumble, moves the
 * stone-chunk and smoke effects onto the rock, and defers markTriggered to a modifier callback;
 * earlier contacts do nothing more. After that, a(float) keeps both effects on the rock and
 * removes it with b(false) and c(true) 4000 ms later. Further contacts play a gravel sound at most
 * once every 300 ms, and startFalling switches the body off.
 */
package com.bellanor.farmracer.entities;

import android.opengl.GLES20;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.particles.SmokeEmitter;
import com.bellanor.farmracer.particles.StoneChunks;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.Random;

/**
 * Rolling rock.
 * 
 */
public class TriggeredRollingRockObstacle extends PhysicsEntity {

    /** Whether the thing has been triggered */
    private boolean triggered = false;

    /** Elapsed in this state */
    private float elapsed = 0;

    /** Moving or stationary */
    private boolean rolling = false;

    /** Effects */
    private final StoneChunks trailEffect;

    /**
     * Holds the smoke emitter, which triggering stops; trailEffect holds the stone chunks, which
     * triggering fades.
     */
    private final SmokeEmitter dustEffect;

    /** Sounds */
    private final SoundHandle[] gravelSounds;

    private final SoundHandle rocksSound;

    /** State */
    private long lastSoundTime;

    /**
     * Picks which of the two gravel sounds plays.
     */
    private final Random random;

    /**
     * Constructor
     */
    public TriggeredRollingRockObstacle(final float pX, final float pY, final float pW,
                                        final float pH) {
        super(pX, pY, pW, pH, ResourceManager.getInstance()
                                                      .getRegion("GAME_ROLLINGROCK"));

        // Add the trail
        trailEffect = new StoneChunks(A_() + 30, f() + 30);
        dustEffect = new SmokeEmitter(A_() + 30, f() + 30, (byte) 0);
        // Both effects are registered with the current scene, not added to this entity; a()
        // reaches each one by its field.
        GameContext.getInstance().currentScene.a_(trailEffect);
        GameContext.getInstance().currentScene.a_(dustEffect);

        // Blend with source alpha
        a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Preload sounds
        gravelSounds = new SoundHandle[2];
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
        // Dynamic from the start, so the rock can move before triggering, and its own velocity is
        // what onContact tests.
        body = org.andengine.d.a.a.d.b(physicsWorld, this,
                                                             BodyDef.BodyType.DynamicBody, fixtureDef);
        super.initBody(pMass);
    }

    @Override
    public void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (triggered) {
            // Converts seconds to ms; at 0.02 s per frame elapsed grows by 20 and passes 4000
            // after about 200 frames.
            elapsed += pSecondsElapsed * 1000f;
            trailEffect.setPosition(A_() + 30, f() + 30);
            dustEffect.setPosition(A_() + 30, f() + 30);
            if (elapsed > 4000) {
                b(false);
                c(true);
            }
            // Returning here skips the camera check, so a triggered rock is removed only by the
            // 4000 ms timer.
            return;
        }

        // Is it rolling?
        final float cameraRightX = camera.d();
        // Needs rolling as well as camera.d() more than 4000 past A_(); markTriggered is called
        // here without setting triggered.
        if (rolling && cameraRightX > A_() + 4000) {
            // Hide the rock once the rider is far past it
            markTriggered();
            b(false);
            c(true);
        }
    }

    /**
     * Check if the rock should be triggered
     * 
     */
    @Override
    public void onContact() {
        super.onContact();

        // The test adds the x and y components, so signs matter: (4, 2) sums to 6 and triggers,
        // while (6, -3) sums to 3 and does not.
        if (!triggered) {
            // Trigger on velocity
            if (body.getLinearVelocity().x + body.getLinearVelocity().y > 5
                    && !triggered) {
                // Trigger
                triggered = true;

                // Rumble, rumble...
                ResourceManager.getInstance().playSound(rocksSound);

                // The effects are moved onto the rock before they fade or stop, because they are
                // placed at construction and follow it only once triggered.
                trailEffect.setPosition(A_() + 30, f() + 30);
                trailEffect.startFade();
                dustEffect.setPosition(A_() + 30, f() + 30);
                dustEffect.stop();

                // Mark as triggered once the modifier has finished
                a(new org.andengine.c.a.p(0.25f, 1, 0, new org.andengine.c.a.i.a() {

                    @Override
                    public void a(final org.andengine.e.h.h pModifier, final Object pItem) {
                        // markTriggered waits for the modifier built with 0.25f, 1, 0 to report
                        // back.
                        markTriggered();
                    }

                    @Override
                    public void a(final Object pItem) {
                        // Nothing
                    }
                }));
            }
            // Every contact before triggering ends here, so no gravel sound plays until the rock
            // has triggered.
            return;
        }

        // Play a sound
        if (System.currentTimeMillis() > lastSoundTime + 300) {
            ResourceManager.getInstance().playSound(gravelSounds[random
                    .nextInt(gravelSounds.length)]);
            lastSoundTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void startFalling() {
        super.startFalling();

        // Turn off
        physicsWorld.a(new Runnable() {
            @Override
            public void run() {
                // Turning the body off goes through physicsWorld.a, after the superclass's
                // startFalling has run.
                body.setActive(false);
                body.setAwake(false);
            }
        });
    }

    @Override
    public void a() {
        // Each of the two effects gets S() and then a(), after super.a().
        super.a();
        trailEffect.S();
        trailEffect.a();
        dustEffect.S();
        dustEffect.a();
    }
}
