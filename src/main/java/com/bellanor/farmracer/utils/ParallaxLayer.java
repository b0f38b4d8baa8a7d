/*
 * Draws a repeating background layer. Each ScrollTile lays copies of one sprite side by side,
 * starting from an offset. In the update method a(float), offsetX advances by scrollSpeed times
 * elapsed time; when the layer was built with a camera, offsetY also accumulates the change in
 * camera.i(), scaled by parallaxFactor. The render method a_ then gives vertical tiles offsetY and
 * the others offsetX. Tiles are drawn only if added through addChild, which keeps childCount in
 * step with the list.
 */
package com.bellanor.farmracer.utils;

import java.util.ArrayList;

public final class ParallaxLayer extends org.andengine.c.a_2 {
    protected float offsetX;
    protected float offsetY;
    protected float scrollSpeed;
    private final ArrayList<ScrollTile> children = new ArrayList<ScrollTile>();
    /**
     * Scales the camera change. If camera.i() goes from 500 to 550, offsetY gains -10 at 0.2 and
     * +50 after reverseScroll sets -1.
     */
    protected float parallaxFactor = 0.2f;
    private int childCount;
    private float childOffset = 0f;
    private boolean followCamera = false;
    private org.andengine.b.a.b camera;
    private float lastCameraValue, cameraDelta;

    public static final class ScrollTile {
        final org.andengine.c.e.a shape;
        final org.andengine.c.f.a.c sprite;
        final boolean useSprite, vertical;
        final float tileSize, speed = -1f;

        public ScrollTile(org.andengine.c.f.a.c source, int tileSize) {
            shape = null;
            sprite = source;
            vertical = true;
            this.tileSize = tileSize;
            useSprite = true;
        }

        public final void drawTiles(org.andengine.opengl.util.c gl, org.andengine.b.a.b camera, float offset, float childOff) {
            gl.v.b();
            if (childOff == 0) childOff = camera.g();

            // speed is fixed at -1, so the offset is negated before the remainder, and Java's %
            // keeps the sign. An offset of -30 with tileSize 100 gives c()+30, which the loop
            // below pulls back to c()-70, so drawing starts at or left of camera.c().
            float baseOff = (offset * speed) % tileSize + camera.c();

            while (baseOff > camera.c()) baseOff -= tileSize;
            gl.a(baseOff, 0);

            // ctileoff counts coverage in whole tiles. Starting from -30 with tileSize 100 and
            // childOff 250, copies are drawn at -30, 70 and 170, three in all; the do-while always
            // draws at least one.
            float ctileoff = (offset * speed) % tileSize;
            while (ctileoff > 0) ctileoff -= tileSize;

            do {
                if (useSprite) sprite.a(gl, camera);
                else shape.a(gl, camera);
                // Each step passes tileSize - 1 to gl.a, while coverage advances by the full
                // tileSize.
                gl.a(tileSize - 1.0f, 0.0f);
                ctileoff += tileSize;
            } while (ctileoff < childOff);

            gl.v.c();
        }
    }

    public ParallaxLayer() {

    }

    /**
     * A camera-following layer starts from the camera's current i(), so the first update adds no
     * jump; without a camera, followCamera stays false and camera is never read.
     */
    public ParallaxLayer(org.andengine.b.a.b camera) {
        this.camera = camera;
        followCamera = true;
        lastCameraValue = camera.i();
    }

    public final void reverseScroll() {
        parallaxFactor = -1.0f;
    }

    @Override
    public final void a_(org.andengine.opengl.util.c glState, org.andengine.b.a.b pCamera) {
        super.c(glState, pCamera);
        float cX = offsetX;
        float cY = offsetY;

        ArrayList<ScrollTile> renderChildren = children;
        for (int n = 0; n < childCount; n++) {
            if (renderChildren.get(n).vertical) renderChildren.get(n).drawTiles(glState, pCamera, cY, childOffset);
            else renderChildren.get(n).drawTiles(glState, pCamera, cX, childOffset);
        }
    }

    @Override
    public final void a(float deltaSeconds) {
        if (followCamera && lastCameraValue != camera.i()) {
            cameraDelta = lastCameraValue - camera.i();
            lastCameraValue = camera.i();
            offsetY += cameraDelta * parallaxFactor;
            cameraDelta = 0f;
        }
        offsetX += scrollSpeed * deltaSeconds;
        super.a(deltaSeconds);
    }

    public final void addChild(ScrollTile child) {
        children.add(child);
        childCount++;
    }
}
