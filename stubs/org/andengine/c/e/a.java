// Engine stand-in: shape (an entity with a size and an optional texture region; draws nothing).
package org.andengine.c.e;

public abstract class a extends org.andengine.c.a_2 implements b {
    private float width, height;
    private final org.andengine.opengl.c.d.b region;

    protected a(float x, float y, float width, float height, org.andengine.opengl.c.d.b region) {
        super(x, y, width / 2, height / 2);
        this.width = width;
        this.height = height;
        this.region = region;
    }

    public float o() {
        return width;
    }

    public float p() {
        return height;
    }

    public void e(float width) {
        this.width = width;
    }

    public void k(float height) {
        this.height = height;
    }

    public float getWidth() {
        return o();
    }

    public float getHeight() {
        return p();
    }

    public org.andengine.opengl.c.d.b getTextureRegion() {
        return region;
    }

    /** Blend function: nothing is drawn. */
    public void a(int source, int destination) {
    }

    /** Touch on a registered touch area (subclasses answer; false = not handled). */
    public boolean a(org.andengine.input.a.a_2 event) {
        return false;
    }

    /** Draw: nothing is drawn. */
    public void a(org.andengine.opengl.util.c gl, org.andengine.b.a.b camera) {
    }
}
