// Engine stand-in: particle initializer: blend function (nothing is drawn, so no effect).
package org.andengine.c.b.b;

public class f extends org.andengine.c.b.ParticleRule {
    public f(int blendFunction) {
    }
}
