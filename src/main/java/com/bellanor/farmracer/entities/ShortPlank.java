/*
 * Builds the short plank used in bridges as a static body in category bit 1 with mask 14, with
 * sleeping allowed and bullet mode on. b_ gets 0.6 times size before the body is built and size
 * again afterwards.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class ShortPlank extends PhysicsEntity {

    public ShortPlank(final float x, final float y, final float width, final float height) {
        super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_PLANK2"));
    }

    @Override
    protected final void initBody(final float delta) {
        b_(this.size * 0.6f);

        fixtureDef.filter.categoryBits = (short) (1 << 0);
        fixtureDef.filter.maskBits = 14;
        this.body = org.andengine.d.a.a.d.a(this.physicsWorld, this, BodyDef.BodyType.StaticBody, this.fixtureDef);
        this.body.setSleepingAllowed(true);
        super.initBody(delta);
        // User data and extra user data are set to 0 after super.initBody, replacing any value set
        // earlier. Bridge later switches this body to dynamic once its joints exist.
        this.body.setUserData(0);
        PhysicsWorld.setExtraUserData(this.body, 0);
        this.body.setBullet(true);

        b_(this.size);
    }

}
