// Engine stand-in: texture region (a rectangle of one texture).
package org.andengine.opengl.c.d;

/**
 * Only the rectangle is kept, while AndEngine's texture region also holds texture coordinates and
 * rotation.
 */
public class c implements b {
    public final org.andengine.opengl.c.a_2 texture;
    public final float x, y, width, height;

    public c(org.andengine.opengl.c.a_2 texture, float x, float y, float width, float height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public float b() {
        return width;
    }

    @Override
    public float c() {
        return height;
    }
}
