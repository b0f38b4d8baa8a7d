/*
 * Creates a 4 by 4 static body at the post's position, using the same fixture values as Pillar.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public final class Post extends PhysicsBody {
    private FixtureDef fixtureDef;

    public Post(final float x, final float y, final float angle) {
        // The post passes 6 as the first argument; apart from that, its body is built the same way
        // as Pillar's.
        super(6, x, y, 1f, 1f, angle, 0f);
    }

    @Override
    public final void createBody() {
        fixtureDef = org.andengine.d.a.a.d.a(1f, 0.1f, 0.3f, false, (short) 8, (short) 11, (short) 0);
        // Same filter as Pillar.
        body = org.andengine.d.a.a.d.a(manager, getX(), getY(), 4, 4, BodyDef.BodyType.StaticBody, fixtureDef);
    }

    /**
     * The getX and getY overrides only return the parent's values.
     */
    @Override
    public final float getX() {
        return super.getX();
    }

    @Override
    public final float getY() {
        return super.getY();
    }
}
