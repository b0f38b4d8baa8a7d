// Engine stand-in: entity, a node of the scene tree (position, rotation, scale, colour, children, modifiers, update handlers; draws nothing).
package org.andengine.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 implements b_2 {
    /** Rotation in degrees (game subclasses write it directly). */
    protected float ak;
    /** User data (tag) the game keeps on entities and scenes. */
    public Object av;

    private float x, y;
    private float scaleX = 1, scaleY = 1;
    private float rotationCenterX, rotationCenterY, scaleCenterX, scaleCenterY;
    private float red = 1, green = 1, blue = 1, alpha = 1;
    private boolean visible = true, ignoreUpdate;
    private int zIndex;
    private a_2 parent;
    private final ArrayList<a_2> children = new ArrayList<>();
    private final ArrayList<org.andengine.c.a.i> modifiers = new ArrayList<>();
    private final ArrayList<org.andengine.b.b.UpdateHandler> updateHandlers = new ArrayList<>();

    public a_2() {
    }

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Entity with a size: rotation and scale centres start at the middle. */
    protected a_2(float x, float y, float centerX, float centerY) {
        this(x, y);
        rotationCenterX = scaleCenterX = centerX;
        rotationCenterY = scaleCenterY = centerY;
    }

    /** One frame (engine entry point): unless ignoring updates, update handlers, modifiers, the managed update a(float), then the children. */
    public void updateFrame(float secondsElapsed) {
        if (ignoreUpdate) {
            return;
        }
        for (org.andengine.b.b.UpdateHandler handler : new ArrayList<>(updateHandlers)) {
            if (updateHandlers.contains(handler)) {
                handler.tick(secondsElapsed);
            }
        }
        for (org.andengine.c.a.i modifier : new ArrayList<>(modifiers)) {
            if (modifiers.contains(modifier)) {
                modifier.step(secondsElapsed, this);
                if (modifier.isFinished()) {
                    modifiers.remove(modifier);
                }
            }
        }
        a(secondsElapsed);
        for (a_2 child : new ArrayList<>(children)) {
            if (child.parent == this) {
                child.updateFrame(secondsElapsed);
            }
        }
    }

    /** Managed per-frame update (game subclasses override it). */
    public void a(float secondsElapsed) {
    }

    /** Dispose: nothing to release in the stand-in. */
    public void a() {
    }

    // Tree

    public void a_(a_2 child) {
        // Attaching an entity that already has a parent quietly moves it here in this stub, while
        // AndEngine's attachChild throws an IllegalStateException for such an entity.
        if (child.parent != null) {
            child.S();
        }
        children.add(child);
        child.parent = this;
    }

    public void S() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }

    /** Detach all children. */
    public void T() {
        for (a_2 child : children) {
            child.parent = null;
        }
        children.clear();
    }

    public boolean G() {
        return parent != null;
    }

    public a_2 getParent() {
        return parent;
    }

    /** The children in drawing order (read only). */
    public List<a_2> getChildren() {
        return Collections.unmodifiableList(children);
    }

    /** z-index, used when the children are sorted. */
    public void a_(int zIndex) {
        this.zIndex = zIndex;
    }

    /** Sorts the children by z-index (stable). */
    protected void sortChildren() {
        children.sort((first, second) -> Integer.compare(first.zIndex, second.zIndex));
    }

    // Modifiers and update handlers

    public void a(org.andengine.c.a.i modifier) {
        if (!modifiers.contains(modifier)) {
            modifiers.add(modifier);
        }
    }

    public void b(org.andengine.c.a.i modifier) {
        modifiers.remove(modifier);
    }

    public void c() {
        modifiers.clear();
    }

    public void a(org.andengine.b.b.UpdateHandler handler) {
        updateHandlers.add(handler);
    }

    public void b(org.andengine.b.b.UpdateHandler handler) {
        updateHandlers.remove(handler);
    }

    public void V() {
        updateHandlers.clear();
    }

    // Position, rotation, scale

    public float A_() {
        return x;
    }

    public float f() {
        return y;
    }

    public void c(float x) {
        this.x = x;
    }

    public void d(float y) {
        this.y = y;
    }

    public void g_(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float y() {
        return ak;
    }

    public void f(float rotation) {
        ak = rotation;
    }

    public void b_(float scale) {
        scaleX = scaleY = scale;
    }

    public void d(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void g(float scaleX) {
        this.scaleX = scaleX;
    }

    public void h(float scaleY) {
        this.scaleY = scaleY;
    }

    public float J() {
        return scaleX;
    }

    /** Rotation centre. */
    public void c(float x, float y) {
        rotationCenterX = x;
        rotationCenterY = y;
    }

    /** Scale centre x. */
    public void i(float x) {
        scaleCenterX = x;
    }

    /** Scale centre. */
    public void h_(float x, float y) {
        scaleCenterX = x;
        scaleCenterY = y;
    }

    /** A point of the root's coordinates in this entity's own coordinates (parents' transforms, then this one's, undone). */
    public float[] sceneToLocal(float sceneX, float sceneY) {
        float[] point = parent == null ? new float[] {sceneX, sceneY} : parent.sceneToLocal(sceneX, sceneY);
        float px = point[0] - A_(), py = point[1] - f();
        double radians = Math.toRadians(y());
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        float rx = px - rotationCenterX, ry = py - rotationCenterY;
        px = rotationCenterX + rx * cos + ry * sin;
        py = rotationCenterY - rx * sin + ry * cos;
        point[0] = scaleCenterX + (px - scaleCenterX) / scaleX;
        point[1] = scaleCenterY + (py - scaleCenterY) / scaleY;
        return point;
    }

    // Colour, visibility, update flag

    public void j(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public void b(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void b(float red, float green, float blue, float alpha) {
        b(red, green, blue);
        j(alpha);
    }

    public void a(org.andengine.e.d.a color) {
        b(color.red, color.green, color.blue, color.alpha);
    }

    public void b(boolean visible) {
        this.visible = visible;
    }

    public boolean E() {
        return visible;
    }

    public void c(boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }

    // Draw hooks (the stand-in never renders)

    public void a_(org.andengine.opengl.util.c gl, org.andengine.b.a.b camera) {
    }

    public void c(org.andengine.opengl.util.c gl, org.andengine.b.a.b camera) {
    }

    /** Called on a fresh parallax layer; no effect in the stand-in. */
    public void K_() {
    }

    /** Called on fresh particle systems, sprites and groups; no effect in the stand-in. */
    public void d() {
    }

    // Readable twins of the obfuscated members

    public float getX() {
        return A_();
    }

    public float getY() {
        return f();
    }

    public float getRotation() {
        return y();
    }

    public void setPosition(float x, float y) {
        g_(x, y);
    }

    public void setRotation(float rotation) {
        f(rotation);
    }

    public void setScale(float scale) {
        b_(scale);
    }

    public void setScale(float scaleX, float scaleY) {
        d(scaleX, scaleY);
    }

    public void registerEntityModifier(org.andengine.c.a.i modifier) {
        a(modifier);
    }
}
