/*
 * A static sensor body reports contacts without pushing anything, and a smoke sprite on the game
 * layer follows the coin each frame. The first contact plays the pickup sound and credits 100 to
 * both race state and HUD. It then triggers the smoke sprite, deactivates the body and attaches an
 * effect object built from the coin's current rotation and y. After that, touches are rejected.
 * The HUD and game layer are read from the current scene during construction, so a GameScene2 must
 * be current then.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.menu.GameScene;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SoundHandle;

/**
 * Static sensor pickup worth 100, added both to the race's horseshoes and to the HUD score.
 */
public final class Coin100 extends PhysicsEntity {
    private boolean collected = false;
    /**
     * Read once at construction; the cast throws unless the current scene is a GameScene2.
     */
    private final GameScene scoreCounter = ((GameScene2) GameContext.getInstance().currentScene).hud;
    /**
     * The anonymous subclass moves the smoke to the coin's position plus (9.5, 12.5) on every
     * update, so it keeps tracking the coin.
     */
    private final org.andengine.c.f.b_2 smokeEffect = new org.andengine.c.f.b_2(0, 0,
            ResourceManager.getInstance().getRegion("GAME_SMOKEEFFECT"), GameContext
            .getInstance().activity.u()) {
        @Override
        public final void a(float pSecondsElapsed) {
            super.a(pSecondsElapsed);
            g_(Coin100.this.getX() + 9.5f, Coin100.this.getY() + 12.5f);
        }
    };
    private final SoundHandle pickupSound;

    public Coin100(final float aX, final float aY, final float aWidth, final float aHeight) {
        super(aX, aY, aWidth, aHeight, ResourceManager.getInstance().getRegion("GAME_COIN100"));


        smokeEffect.b_(3);
        ((GameScene2) GameContext.getInstance().currentScene).gameLayer.b(smokeEffect);

        pickupSound = new SoundHandle("sfx/game/horseshoe.ogg");
    }

    @Override
    protected void initBody(final float scale) {
        // Set before the body is created so the fixture is a sensor: contacts are reported but
        // cause no collision response.
        fixtureDef.isSensor = true;

        body = org.andengine.d.a.a.d.b(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
        super.initBody(scale);
    }

    @Override
    public void onHit() {
        super.onHit();
        // super.onHit runs on every contact, but the sound, horseshoes and score are awarded
        // only once.
        if (!collected) {
            collected = true;

            ResourceManager.getInstance().playSound(pickupSound);
            RaceState.getInstance().addHorseshoes(100);

            scoreCounter.addScore(100L);
            smokeEffect.b(false);
            smokeEffect.c(true);
            deactivate();

            a(new org.andengine.c.a.n(
                    new org.andengine.c.a.j(new org.andengine.c.a.o(0.75f, getRotation(), getRotation() + 359), 2),
                    new org.andengine.c.a.p(1.5f, 1f, 0, org.andengine.e.h.a.b.a()),
                    new org.andengine.c.a.m(1.5f, getY(), getY() - 200, org.andengine.e.h.a.c.a())
            ));
        }
    }

    @Override
    public void deactivate() {
        // The body changes are queued on the world as a Runnable, while active is cleared at once.
        physicsWorld.a(new Runnable() {
            @Override
            public void run() {
                body.setActive(false);
                body.setAwake(false);
            }
        });

        active = false;
    }

    @Override
    public boolean a(final org.andengine.b.a.b pAreaTouchEvent) {
        // Once collected, touches return false without reaching the superclass.
        return collected ? false : super.a(pAreaTouchEvent);
    }

    @Override
    public void a() {
        super.a();

        smokeEffect.S();
        smokeEffect.a();
    }
}
