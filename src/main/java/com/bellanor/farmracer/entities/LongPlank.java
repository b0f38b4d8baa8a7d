/*
 * Builds the long plank used in bridges as a static body in category bit 1 with mask 14, with
 * sleeping allowed and bullet mode on. b_ gets 0.9 times size before the body is built and size
 * again afterwards.
 */
package com.bellanor.farmracer.entities;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.bellanor.farmracer.accomplishments.ResourceManager;

public final class LongPlank extends PhysicsEntity {
    public LongPlank(final float x, final float y, final float width, final float height) {
        super(x, y, width, height, ResourceManager.getInstance().getRegion("GAME_PLANK"));
    }

    @Override
    protected final void initBody(final float delta) {
        b_(size * 0.9f);

        fixtureDef.filter.categoryBits = (short) (1 << 0);
        fixtureDef.filter.maskBits = 14;
        body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
        body.setSleepingAllowed(true);
        super.initBody(delta);
        // User data and extra user data are set to 0 after super.initBody, replacing any value set
        // earlier.
        body.setUserData(0);
        PhysicsWorld.setExtraUserData(body, 0);
        body.setBullet(true);
        b_(size);
    }
}
