// Engine stand-in: scene background, optionally showing a sprite (draws nothing).
package org.andengine.c.d.a;

public class d {
    public final org.andengine.c.e.a sprite;

    public d(org.andengine.c.e.a sprite) {
        this.sprite = sprite;
    }

    /** No effect in the stand-in. */
    public void a() {
    }
}
