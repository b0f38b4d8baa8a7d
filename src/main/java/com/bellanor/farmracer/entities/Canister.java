/*
 * Handles a fuel pickup: a static sensor body with a smoke effect that follows it. The first hit
 * plays the fuel sound, refuels the vehicle, queues deactivation of the body, changes the smoke
 * effect's settings and passes a composed set of timed objects to a. Later hits only run
 * super.onHit. Once collected, a(contact) returns false without calling the parent.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SoundHandle;
import com.bellanor.farmracer.vehicles.Vehicle;

public final class Canister extends PhysicsEntity {
    private boolean collected = false;
    private final org.andengine.c.f.b_2 smokeEffect;
    private final SoundHandle fuelSound;

    public Canister(final float x, final float y, final float width, final float height) {
        super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_CANISTER"));
        // The anonymous subclass moves the smoke to an offset of (4, 9) from the canister on every
        // a(delta) call, after the parent's a(delta).
        smokeEffect = new org.andengine.c.f.b_2(0f, 0f, ResourceManager.getInstance().getRegion("GAME_SMOKEEFFECT"), GameContext.getInstance().activity.u()) {
            @Override
            public final void a(final float delta) {
                super.a(delta);
                // Keep the smoke attached to the canister
                g_(Canister.this.getX() + 4f, Canister.this.getY() + 9f);
            }
        };
        smokeEffect.b_(3f);
        ((GameScene2) GameContext.getInstance().currentScene).gameLayer.b(smokeEffect);
        fuelSound = new SoundHandle("sfx/game/fuel.ogg");
    }

    @Override
    protected final void initBody(final float delta) {
        // A sensor fixture reports contacts without pushing other bodies, and the static type
        // keeps the canister in place.
        fixtureDef.isSensor = true;
        this.body = org.andengine.d.a.a.d.a(this.physicsWorld, this, BodyDef.BodyType.StaticBody, this.fixtureDef);
        super.initBody(delta);
    }

    @Override
    public final void onHit() {
        super.onHit();
        // super.onHit runs on every hit; everything after this check runs only once.
        if (collected) {
            return;
        }

        collected = true;
        ResourceManager.getInstance().playSound(this.fuelSound);
        // A failure inside refuel is printed, and the deactivation and effects below still run.
        try {
            Vehicle.getInstance().refuel();
        }
        catch (final Exception e) {
            e.printStackTrace();
        }

        // Body change is queued. a(contact) already rejects contacts from here on, since
        // collected is set.
        deactivate();

        smokeEffect.b(false);
        smokeEffect.c(true);
        a(new org.andengine.c.a.n(new org.andengine.c.a.j(new org.andengine.c.a.o(0.75f, this.y(), this.y() + 359f), 2),
                new org.andengine.c.a.p(1.5f, 1f, 0f, org.andengine.e.h.a.b.a()),
                new org.andengine.c.a.m(1.5f, this.getY(), this.getY() - 200f, org.andengine.e.h.a.c.a())));
    }

    @Override
    public final void deactivate() {
        // The body changes wait in a Runnable on physicsWorld, while active is cleared at once.
        physicsWorld.a(new Runnable() {
            @Override
            public final void run() {
                body.setActive(false);
                body.setAwake(false);
            }
        });
        active = false;
    }

    @Override
    public final boolean a(final org.andengine.b.a.b contact) {
        // Only uncollected canisters pass the contact to the parent.
        if (!collected) {
            return super.a(contact);
        }
        return false;
    }

    @Override
    public final void a() {
        // super.a() runs first, then the smoke effect, which was added to gameLayer separately,
        // gets S() and a().
        super.a();
        smokeEffect.S();
        smokeEffect.a();
    }

}
