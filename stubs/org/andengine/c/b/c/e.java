// Engine stand-in: particle modifier over an age window whose quantity is not known from the game (no effect).
package org.andengine.c.b.c;

public class e extends org.andengine.c.b.ParticleRule {
    public e(float fromTime, float toTime, float fromValue, float toValue) {
        super(fromTime, toTime, fromValue, toValue);
    }
}
