/*
 * Drives a bucket obstacle with a blue splat that follows it. The bucket has a dynamic four-point
 * body and plays a hit sound at most once every 500 ms. Each a(delta) call does nothing until the
 * vehicle is within 2000 units to the left of spawnX. From then on it activates the body, treats a
 * combined speed above 7 as a hit, starts falling once triggered is set, and after more than 2
 * seconds of falling marks itself done and schedules removal.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.particles.BlueSplat;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.Vehicle;

import java.util.Random;

public final class Bucket extends PhysicsEntity {
    private boolean started;
    private final BlueSplat indicator;
    private long lastSoundTime;
    private final Random random;
    private final SoundHandle hitSound;

    public Bucket(final float x, final float y, final float width, final float height) {
        super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_BUCKET"));
        started = false;
        done = false;

        // The splat sits 19 units right of the bucket, the same offset used whenever it is
        // repositioned later.
        indicator = new BlueSplat(getX() + 19f, getY() + 0f);
        GameContext.getInstance().currentScene.a_(indicator);

        lastSoundTime = 0;
        random = new Random();
        hitSound = new SoundHandle("sfx/game/cratehit.ogg");
    }

    @Override
    protected final void initBody(final float delta) {
        final float modifiedWidth = (getWidth() * size) / 72f;
        final float modifiedHeight = (getHeight() * size) / 72f;

        // The quad is wider at its top, 0.4 each side at 0.41129 of height, than at its bottom,
        // -0.33 to 0.3 at -0.17742.
        final Vector2 vertices[] = { new Vector2(-0.33f * modifiedWidth, -0.17742f * modifiedHeight), new Vector2(0.3f * modifiedWidth, -0.17742f * modifiedHeight),
                                     new Vector2(0.4f * modifiedWidth, 0.41129f * modifiedHeight), new Vector2(-0.4f * modifiedWidth, 0.41129f * modifiedHeight) };

        body = org.andengine.d.a.a.d.a(physicsWorld, this, vertices, BodyDef.BodyType.DynamicBody, fixtureDef);
        PhysicsWorld.setExtraUserData(body, 0);
        super.initBody(delta);
    }

    @Override
    public final void onHit() {
        super.onHit();

        // The sound is throttled: after one plays at 1000 ms, a hit at 1200 ms is silent and the
        // first hit after 1500 ms plays.
        if (System.currentTimeMillis() > lastSoundTime + 500L) {
            ResourceManager.getInstance().playSound(hitSound);
            lastSoundTime = System.currentTimeMillis();
        }

        // Only the first hit reaches the trigger and splat code below; later hits just run
        // super.onHit and the sound check.
        if (this.started) {
            return;
        }

        started = true;
        markTriggered();

        indicator.setPosition(getX() + 19f, getY());
        indicator.startFade();
    }

    @Override
    public final void a(final float delta) {
        // Nothing runs while the vehicle's x is more than 2000 short of spawnX.
        if (Vehicle.getInstance().getX() < spawnX - 2000.0f) {
            return;
        }

        // The body is activated on the first in-range call; once falling, this branch is skipped.
        if (!active && !falling) {
            activate();
        }

        if (triggered && !falling) {
            startFalling();
            // The return means the timer starts counting on the next call, not this one.
            return;
        }
        else if (!falling) {
            // Speed here is |vx| + |vy|, not the vector length: vx 5 and vy 3 give 8 and count as
            // a hit, though the true speed is about 5.83.
            if ((Math.abs(body.getLinearVelocity().x) + Math.abs(body.getLinearVelocity().y)) > 7f) {
                onHit();
            }
            return;
        }
        else if (falling && !done) {
            indicator.setPosition(getX() + 19f, getY());

            // timer grows only while falling and not done; at 0.016 per call it passes 2 on the
            // 126th call.
            timer += delta;
            if (timer > 2f) {
                done = true;
                scheduleRemoval();
                return;
            }
        }
    }

    @Override
    public final void a() {
        super.a();
        indicator.S();
        indicator.a();
    }
}
