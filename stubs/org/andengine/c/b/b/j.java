// Engine stand-in: particle initializer without arguments (effect not known from the game: none).
package org.andengine.c.b.b;

public class j extends org.andengine.c.b.ParticleRule {
    public j() {
    }
}
