// Engine stand-in: scene, the root entity of a screen (background, touch areas, scene touch listener, a modal child scene; draws nothing).
package org.andengine.c.d;

import java.util.ArrayList;

public class e extends org.andengine.c.a_2 {
    /** Background (present by default). */
    public org.andengine.c.d.a.d E = new org.andengine.c.d.a.d(null);
    /** Scene touch listener: gets the touches no touch area took. */
    public c D;

    private final ArrayList<d> touchAreas = new ArrayList<>();
    private e childScene;

    public e() {
    }

    /** One frame: while a child scene is open only the child scene runs (modal); otherwise the entity frame. */
    @Override
    public void updateFrame(float secondsElapsed) {
        if (childScene != null) {
            childScene.updateFrame(secondsElapsed);
        } else {
            super.updateFrame(secondsElapsed);
        }
    }

    /**
     * A touch in this scene's coordinates (engine entry point): an open child scene takes it (overlays that are HUDs get the
     * camera-space point); else the visible touch areas under it, last registered first, until one answers true; else the
     * scene touch listener.
     */
    public boolean dispatchTouch(org.andengine.input.a.a_2 event) {
        if (childScene != null) {
            org.andengine.input.a.a_2 childEvent = event;
            if (childScene instanceof org.andengine.b.a.a.a && !Float.isNaN(event.cameraX)) {
                childEvent = new org.andengine.input.a.a_2(event.cameraX, event.cameraY, event.getAction(), event.c());
            }
            return childScene.dispatchTouch(childEvent);
        }
        if (!E()) {
            return false;
        }
        ArrayList<d> areas = new ArrayList<>(touchAreas);
        for (int n = areas.size() - 1; n >= 0; n--) {
            d area = areas.get(n);
            if (touchAreas.contains(area) && hits(area, event.a(), event.getY()) && area.a(event)) {
                return true;
            }
        }
        return D != null && D.a(event);
    }

    /** Hit test: the area is an attached shape (visible or not: the game's handlers test visibility themselves) and the point lies inside its bounds (its own and its parents' transforms undone). */
    private static boolean hits(d area, float x, float y) {
        if (!(area instanceof org.andengine.c.e.a) || !((org.andengine.c.e.a) area).G()) {
            return false;
        }
        org.andengine.c.e.a shape = (org.andengine.c.e.a) area;
        float[] local = shape.sceneToLocal(x, y);
        float w = shape.o(), h = shape.p();
        return local[0] >= Math.min(0, w) && local[0] <= Math.max(0, w) && local[1] >= Math.min(0, h) && local[1] <= Math.max(0, h);
    }

    // Touch areas

    public void a(d area) {
        if (!touchAreas.contains(area)) {
            touchAreas.add(area);
        }
    }

    public void b(d area) {
        touchAreas.remove(area);
    }

    /** Unregisters all touch areas. */
    public void z() {
        touchAreas.clear();
    }

    // Child scene

    public void a(e scene) {
        childScene = scene;
    }

    public boolean v() {
        return childScene != null;
    }

    public e w() {
        return childScene;
    }

    /** Closes the child scene. */
    public void x() {
        childScene = null;
    }

    /** Closes the child scene. */
    public void r() {
        x();
    }

    /** Pause: the open child scene already holds this scene's own updates (modal); nothing more to do. */
    public void k() {
    }

    /** Resume: see k(). */
    public void q() {
    }

    /** Draw hook: the stand-in never renders. */
    public void b(org.andengine.opengl.util.c gl, org.andengine.b.a.b camera) {
    }
}
