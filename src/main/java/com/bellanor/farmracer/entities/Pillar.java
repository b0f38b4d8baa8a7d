/*
 * Creates a 4 by 4 static body at the pillar's position, built from the same fixture values as the
 * bridge anchors except 11 where they pass 14.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public final class Pillar extends PhysicsBody {
    private FixtureDef fixtureDef;

    public Pillar(final float x, final float y, final float angle) {
        // The pillar passes 5 as the first argument, where Post passes 6.
        super(5, x, y, 1f, 1f, angle, 0f);
    }

    @Override
    public final void createBody() {
        fixtureDef = org.andengine.d.a.a.d.a(1f, 0.1f, 0.3f, false, (short) 8, (short) 11, (short) 0);
        body = org.andengine.d.a.a.d.a(manager, super.getX(), super.getY(), 4, 4, BodyDef.BodyType.StaticBody, fixtureDef);
    }

    @Override
    public final void resetTransform() {
        // No need to reset; static body, after all...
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
