// Engine stand-in: camera (a rectangle of the scene given by its centre, base size and zoom; draws nothing).
package org.andengine.b.a;

public class b {
    protected final float baseWidth, baseHeight;
    protected float centerX, centerY;
    protected float zoom = 1f;
    protected float rotation;

    public b(float x, float y, float width, float height) {
        this.baseWidth = width;
        this.baseHeight = height;
        this.centerX = x + width / 2;
        this.centerY = y + height / 2;
    }

    public float c() {
        return centerX - g() / 2;
    }

    public float d() {
        return centerX + g() / 2;
    }

    public float e() {
        return centerY - getHeight() / 2;
    }

    public float f() {
        return centerY + getHeight() / 2;
    }

    public float g() {
        return baseWidth / zoom;
    }

    public float getHeight() {
        return baseHeight / zoom;
    }

    public float i() {
        return centerX;
    }

    public float k() {
        return rotation;
    }

    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    /** Scene coordinates of a point given in the camera's base (1280x800) space. */
    public float toSceneX(float x) {
        return c() + x * g() / baseWidth;
    }

    public float toSceneY(float y) {
        return e() + y * getHeight() / baseHeight;
    }
}
