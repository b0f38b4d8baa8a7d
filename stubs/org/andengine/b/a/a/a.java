// Engine stand-in: HUD (a scene attached to the camera, in the camera's 1280x800 space).
package org.andengine.b.a.a;

public class a extends org.andengine.c.d.e {
    /** The camera this scene is laid out for (set when it is opened as an overlay). */
    public org.andengine.b.a.c camera;

    public a() {
    }

    public void init(org.andengine.b.a.c camera) {
        this.camera = camera;
    }
}
