/*
 * A small rolling stone that is dynamic from creation, so it moves with the simulation at once.
 * Each frame it compares camera.d() with A_() and calls b(false) and c(true) once the camera value
 * is more than 2000 past it. Contacts play one of three stone sounds, at most one per 300 ms and
 * only while a(camera) returns false.
 */
package com.bellanor.farmracer.entities;

import android.opengl.GLES20;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.utils.SoundHandle;

import java.util.Random;

/**
 * Rolling stone
 * 
 */
public class RollingStoneObstacle extends PhysicsEntity {

    /** Sounds */
    private final SoundHandle[] stoneSounds;

    /** State */
    private long lastSoundTime;

    private final Random random;

    /**
     * Constructor
     */
    public RollingStoneObstacle(final float pX, final float pY, final float pW, final float pH) {
        super(pX, pY, pW, pH, ResourceManager.getInstance()
                                                      .getRegion("GAME_ROLLINGROCK"));

        // Blend with source alpha
        a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Preload sounds
        stoneSounds = new SoundHandle[3];
        // Loads stone0 to stone2; nextInt(3) in onContact picks among exactly these.
        for (int i = 0; i < stoneSounds.length; ++i)
            stoneSounds[i] = new SoundHandle("sfx/game/stone" + i + ".ogg");
        lastSoundTime = 0;
        random = new Random();
    }

    @Override
    protected void initBody(final float pMass) {
        fixtureDef.density = 1;
        fixtureDef.friction = .2f;
        fixtureDef.restitution = 0.1f;
        // b_(0.25f) comes before the body is created from this entity.
        b_(0.25f);
        body = org.andengine.d.a.a.d.b(physicsWorld, this,
                                                             BodyDef.BodyType.DynamicBody, fixtureDef);
        // Attaches 0 as extra user data to the new body before the superclass initialisation runs.
        PhysicsWorld.setExtraUserData(body, 0);
        super.initBody(pMass);
    }

    @Override
    public void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // Hide the stone once the rider is far past it
        final float cameraRightX = camera.d();
        // No flag guards this check, so once the camera is past, b(false) and c(true) run again
        // every frame.
        if (cameraRightX > A_() + 2000) {
            b(false);
            c(true);
        }
    }

    /**
     * Play a stone sound on contact
     * 
     */
    @Override
    public void onContact() {
        // The sound needs both 300 ms since the last one and a(camera) returning false; with
        // lastSoundTime at 0, the first contact that meets the second condition plays.
        super.onContact();

        // Play sound
        if (System.currentTimeMillis() > lastSoundTime + 300 && !a(camera)) {
            // Play a sound
            ResourceManager.getInstance().playSound(stoneSounds[random
                    .nextInt(stoneSounds.length)]);
            lastSoundTime = System.currentTimeMillis();
        }
    }
}
