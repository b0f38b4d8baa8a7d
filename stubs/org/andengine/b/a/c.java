// Engine stand-in: game camera (1280x800 by default): zoom, bounds, chase entity, HUD slot o.
package org.andengine.b.a;

public class c extends d {
    public org.andengine.b.a.a.a o;
    /** Maximum centre speed in x and y (pixels per second). */
    public float x = 1000f, y = 1000f;
    /** Zoom change per second towards the target zoom. */
    public float z = 1f;

    private final float startX, startY;
    private float targetZoom = 1f;
    private boolean boundsEnabled;
    private float boundsXMin, boundsXMax, boundsYMax;
    private org.andengine.c.a_2 chased;
    private float chaseOffset;

    public c() {
        super(0, 0, 1280, 800);
        startX = centerX;
        startY = centerY;
    }

    public void l() {
        setCenter(startX, startY);
        zoom = targetZoom;
        applyBounds();
    }

    public void c(float zoomFactor) {
        zoom = zoomFactor;
        targetZoom = zoomFactor;
        applyBounds();
    }

    public float m() {
        return zoom;
    }

    public void b(float zoomFactor) {
        targetZoom = zoomFactor;
    }

    public void a(boolean enabled) {
        boundsEnabled = enabled;
        applyBounds();
    }

    public void a(float xMin, float xMax, float yMax) {
        boundsXMin = xMin;
        boundsXMax = xMax;
        boundsYMax = yMax;
        applyBounds();
    }

    public void a(org.andengine.b.a.a.a hud) {
        o = hud;
    }

    public void a(org.andengine.c.a_2 entity, float offset) {
        chased = entity;
        chaseOffset = offset;
    }

    /** Called by the engine once per frame. */
    public void updateFrame(float secondsElapsed) {
        if (o != null) {
            o.updateFrame(secondsElapsed);
        }
        if (zoom != targetZoom) {
            float step = z * secondsElapsed;
            zoom = Math.abs(targetZoom - zoom) <= step ? targetZoom : zoom + Math.signum(targetZoom - zoom) * step;
        }
        if (chased != null) {
            float dx = chased.A_() + chaseOffset - centerX;
            float dy = chased.f() - centerY;
            float maxX = x * secondsElapsed, maxY = y * secondsElapsed;
            centerX += Math.max(-maxX, Math.min(maxX, dx));
            centerY += Math.max(-maxY, Math.min(maxY, dy));
        }
        applyBounds();
    }

    /**
     * Only the left, right and one y edge are clamped here, while AndEngine's bound camera clamps
     * both y edges.
     */
    private void applyBounds() {
        if (!boundsEnabled) {
            return;
        }
        if (c() < boundsXMin) {
            centerX = boundsXMin + g() / 2;
        } else if (d() > boundsXMax) {
            centerX = boundsXMax - g() / 2;
        }
        if (f() > boundsYMax) {
            centerY = boundsYMax - getHeight() / 2;
        }
    }
}
