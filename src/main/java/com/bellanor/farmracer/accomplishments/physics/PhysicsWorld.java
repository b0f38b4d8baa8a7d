/*
 * Wraps a Box2D World so that the rest of the game creates and destroys bodies and joints, queries
 * and sets gravity through one object. It also keeps a static map of one extra integer per body.
 * tick steps the world only while running, which g() and a() switch, but connectors and posted
 * runnables run on every tick even when stepping is stopped.
 */
package com.bellanor.farmracer.accomplishments.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import org.andengine.d.a.a.b;

/**
 * The game's Box2D world (72 px to the metre), registered on a scene as an update handler: each
 * frame it steps the world, then runs its connectors, then the runnables posted with a(Runnable).
 * Bodies, joints and the contact listener go through it.
 */
public class PhysicsWorld implements org.andengine.b.b.UpdateHandler {
    /** Body extra user data (0 = ground-like for the vehicle's contact count); unset reads -1. */
    private static final Map<Body, Integer> extraUserData = new WeakHashMap<Body, Integer>();

    private final World world;
    /**
     * Each connector's a_ is called every tick, in the order the connectors were added.
     */
    private final ArrayList<b> connectors = new ArrayList<b>();
    private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
    private int velocityIterations = 8;
    private int positionIterations = 8;
    /**
     * Starts false, so the world does not step until g() is called.
     */
    private boolean running;

    public PhysicsWorld(Vector2 gravity) {
        // The false argument turns off body sleeping in Box2D, so resting bodies keep being
        // simulated every step.
        this.world = new World(gravity, false);
    }

    public static void setExtraUserData(Body body, int value) {
        extraUserData.put(body, value);
    }

    /**
     * Example: a body never given a value, or removed by a(Body), reads -1, while one set to 0
     * reads 0. The map is static and weakly keyed, so all worlds share it and it drops entries for
     * bodies no longer referenced.
     */
    public static int getExtraUserData(Body body) {
        Integer value = extraUserData.get(body);
        return value == null ? -1 : value;
    }

    /** Starts stepping. */
    public void g() {
        this.running = true;
    }

    /** Stops stepping. */
    public void a() {
        this.running = false;
    }

    /** Drops the contact listener, the connectors and the pending runnables (before teardown). */
    public void c() {
        this.world.setContactListener(null);
        this.connectors.clear();
        this.runnables.clear();
    }

    public void d() {
        this.world.dispose();
    }

    public Array<Body> e() {
        Array<Body> bodies = new Array<Body>();
        this.world.getBodies(bodies);
        return bodies;
    }

    public Array<Joint> f() {
        Array<Joint> joints = new Array<Joint>();
        this.world.getJoints(joints);
        return joints;
    }

    public void a(ContactListener listener) {
        this.world.setContactListener(listener);
    }

    /** Runs the runnable after the next step. */
    public void a(Runnable runnable) {
        this.runnables.add(runnable);
    }

    public void a(b connector) {
        this.connectors.add(connector);
    }

    public void b(b connector) {
        this.connectors.remove(connector);
    }

    public Body a(BodyDef def) {
        return this.world.createBody(def);
    }

    public void a(Body body) {
        // The map entry is dropped before the body is destroyed, so a later getExtraUserData on
        // that body reads -1.
        extraUserData.remove(body);
        this.world.destroyBody(body);
    }

    public Joint a(JointDef def) {
        return this.world.createJoint(def);
    }

    public void a(Joint joint) {
        this.world.destroyJoint(joint);
    }

    public void a(QueryCallback callback, float lowerX, float lowerY, float upperX, float upperY) {
        this.world.QueryAABB(callback, lowerX, lowerY, upperX, upperY);
    }

    public void a(Vector2 gravity) {
        this.world.setGravity(gravity);
    }

    public void a(int velocityIterations, int positionIterations) {
        this.velocityIterations = velocityIterations;
        this.positionIterations = positionIterations;
    }

    @Override
    public void tick(float secondsElapsed) {
        if (this.running) {
            this.world.step(secondsElapsed, this.velocityIterations, this.positionIterations);
        }
        // Iterating a copy lets a connector add or remove connectors during the loop. Such changes
        // apply from the next tick.
        for (b connector : new ArrayList<b>(this.connectors)) {
            connector.a_(secondsElapsed);
        }
        ArrayList<Runnable> posted = new ArrayList<Runnable>(this.runnables);
        // Clearing before running means a runnable posted from inside a runnable waits for the
        // next tick, instead of running now or looping forever.
        this.runnables.clear();
        for (Runnable runnable : posted) {
            runnable.run();
        }
    }
}
