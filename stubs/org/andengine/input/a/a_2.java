// Engine stand-in: touch event in camera (HUD) or scene coordinates.
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
    private final float x, y;
    private final int action, pointerId;
    /** The point in the camera's 1280x800 space when x, y were converted into scene coordinates (NaN otherwise); overlays set as child scenes hit-test with it. */
    public float cameraX = Float.NaN, cameraY = Float.NaN;

    /** action: MotionEvent.ACTION_DOWN / ACTION_MOVE / ACTION_UP (or ACTION_CANCEL). */
    public a_2(float x, float y, int action, int pointerId) {
        this.x = x;
        this.y = y;
        this.action = action;
        this.pointerId = pointerId;
    }

    public float a() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getAction() {
        return action;
    }

    public int c() {
        return pointerId;
    }

    public boolean e() {
        return action == MotionEvent.ACTION_DOWN;
    }

    public boolean f() {
        return action == MotionEvent.ACTION_UP;
    }

    public boolean g() {
        return action == MotionEvent.ACTION_MOVE;
    }
}
