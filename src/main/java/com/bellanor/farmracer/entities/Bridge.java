/*
 * Assembles a bridge of planks hung between two anchors, all read from one of the level's
 * extraObjectSets. onType counts the rows, then creates the plank entities and keeps the joint and
 * anchor rows. createBody reads those arrays, so onType has to have run first. It builds two
 * static anchors, chains anchors and planks with revolute joints, and makes every plank dynamic.
 * Each a(delta) call checks the vehicle's x against the bridge's, and the active flag makes sure
 * the enable or disable work goes to manager.a once per change.
 */
package com.bellanor.farmracer.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.bellanor.farmracer.accomplishments.EntityFactory;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.track.TrackData;
import com.bellanor.farmracer.vehicles.Vehicle;

import org.andengine.c.f.a.b;

public final class Bridge extends PhysicsBody {
    /**
     * Planks in layout order; the first is jointed to the left anchor and the last to the right
     * anchor.
     */
    PhysicsEntity segments[];
    /**
     * Rows with code 5; only the first two are used, their indices 1 and 2 giving the left and
     * right anchor positions.
     */
    private float anchors[][];
    /**
     * Rows with code 6; indices 1 and 2 of each row give one joint position.
     */
    private float jointNodes[][];
    private float layout[][];
    private int anchorCount;
    Body rightAnchor;
    private FixtureDef segmentFixture;
    /**
     * World center of the left anchor, saved when it is built so resetTransform can move it back
     * there.
     */
    private float centerX;
    private float centerY;

    public Bridge(final float x, final float y, final float angle, final float angleRad) {
        super(4, x, y, 1f, 1f, angle, angleRad);

        f(0);
        // active is cleared first, so deactivate returns at its first check and queues nothing.
        active = false;
        deactivate();
    }

    private int jointCount;
    private int segmentIndex;

    @Override
    public final void onType(final int subtype) {

        final TrackData level = ((GameScene2) GameContext.getInstance().currentScene).level;
        final b gameLayer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;

        // The object set index is angleDegrees truncated to int, so for example 3.7 selects set 3.
        layout = level.extraObjectSets[(int) angleDegrees];

        // The first pass only counts, so the arrays can be sized exactly. Codes 25, 81 and 102 are
        // planks, 6 are joints and 5 are anchors, and any other code is ignored in both passes.
        jointCount = 0;
        anchorCount = 0;
        segmentIndex = 0;
        for (int i = 0; i < layout.length; i++) {
            switch ((int) layout[i][0]) {
                case 25:
                case 81:
                    segmentIndex++;
                    break;
                case 102:
                    segmentIndex++;
                    break;
                case 6:
                    jointCount++;
                    break;
                case 5:
                    anchorCount++;
                    break;
            }
        }

        segments = new PhysicsEntity[segmentIndex];
        anchors = new float[anchorCount][];
        jointNodes = new float[jointCount][];

        // The counters are reset and reused as write positions for the second pass.
        anchorCount = 0;
        jointCount = 0;
        segmentIndex = 0;

        // Load planks, joints and anchors
        for (int i = 0; i < layout.length; i++) {
            switch ((int) layout[i][0]) {
                case 25: {
                    EntityFactory.getInstance();
                    // Each plank is built from its whole layout row, stored in segments and also
                    // passed to gameLayer.a_.
                    final LongPlank entity = (LongPlank) EntityFactory.create(layout[i]);
                    segments[segmentIndex] = entity;
                    gameLayer.a_(entity);
                    segmentIndex++;
                    break;
                }
                case 81: {
                    EntityFactory.getInstance();
                    final ShortPlank entity = (ShortPlank) EntityFactory.create(layout[i]);
                    segments[segmentIndex] = entity;
                    gameLayer.a_(entity);
                    segmentIndex++;
                    break;
                }
                case 102: {
                    EntityFactory.getInstance();
                    final MediumPlank entity = (MediumPlank) EntityFactory.create(layout[i]);
                    segments[segmentIndex] = entity;
                    gameLayer.a_(entity);
                    segmentIndex++;
                    break;
                }
                case 6:
                    jointNodes[jointCount] = layout[i];
                    jointCount++;
                    break;
                case 5:
                    anchors[anchorCount] = layout[i];
                    anchorCount++;
                    break;
            }
        }

        // Load rest
        super.onType(subtype);
    }

    @Override
    public final void createBody() throws IllegalArgumentException {
        segmentFixture = org.andengine.d.a.a.d.a(1f, 0.1f, 0.3f, false, (short) (1 << 3), (short) 14, (short) 0);

        // Create anchors
        if (anchors.length < 2) {
            throw new IllegalArgumentException("Bridge needs at least 2 anchors");
        }

        float anchor1[] = anchors[0];
        float anchor2[] = anchors[1];

        // Create left one
        float modifiedWidth = 4;
        float modifiedHeight = 4;
        body = org.andengine.d.a.a.d.a(manager, anchor1[1], anchor1[2], modifiedWidth, modifiedHeight, BodyDef.BodyType.StaticBody, segmentFixture);
        centerX = body.getWorldCenter().x;
        centerY = body.getWorldCenter().y;

        // Create right one
        rightAnchor = org.andengine.d.a.a.d.a(manager, anchor2[1], anchor2[2], modifiedWidth, modifiedHeight, BodyDef.BodyType.StaticBody, segmentFixture);

        // Create joints
        RevoluteJointDef rjdef;
        // segmentIndex is reused here as the left-hand plank of each middle joint.
        segmentIndex = 0;
        for (int i = 0; i < jointNodes.length; i++) {
            rjdef = new RevoluteJointDef();
            rjdef.collideConnected = false;

            Vector2 mapPositionWorld = org.andengine.d.a.a.a.a.a(jointNodes[i][1], jointNodes[i][2]);

            // Joint 0 links the left anchor to the first plank, the last joint links the right
            // anchor to the last plank, and each joint between links planks k and k + 1. With 3
            // planks and 4 joint rows this gives anchor-0, 0-1, 1-2, 2-anchor, so n planks fit n +
            // 1 joint rows.
            if (i == 0) {
                rjdef.initialize(body, segments[0].body, mapPositionWorld);
            }
            else if (i == jointNodes.length - 1) {
                rjdef.initialize(rightAnchor, segments[segments.length - 1].body, mapPositionWorld);
            }
            else {
                rjdef.initialize(segments[segmentIndex].body, segments[segmentIndex + 1].body, mapPositionWorld);
                segmentIndex++;
            }
            manager.a(rjdef);
            org.andengine.d.a.a.a.a.a(mapPositionWorld);
        }

        // Set all segments to dynamic
        activateSegments();
    }

    private void activateSegments() {
        for (int i = 0; i < segments.length; i++) {
            segments[i].body.setType(BodyDef.BodyType.DynamicBody);
        }
    }

    @Override
    public final void resetTransform() {
        // Only the left anchor is put back, at its saved world center with zero angle.
        body.setTransform(centerX, centerY, 0f);
    }

    /**
     * Tracks the last requested state so the same switch is not queued on every frame.
     */
    private boolean active;

    @Override
    public final void a(final float delta) {
        final float posX = Vehicle.getInstance().getX();
        // The range is uneven: from 2000 left of the bridge's x to 2500 right of it. With the
        // bridge at 10000, a vehicle at 7999 or at 12501 switches it off.
        if (posX < getX() - 2000.0f || posX > getX() + 2500.0f) {
            deactivate();
            // This return skips super.a(delta) for as long as the vehicle is out of range.
            return;
        }

        if (!active) {
            // The flag changes at once, while the body changes wait in the Runnable given to
            // manager.a.
            active = true;
            manager.a(new Runnable() {
                @Override
                public final void run() {
                    body.setActive(true);
                    body.setAwake(true);
                    rightAnchor.setActive(true);
                    rightAnchor.setAwake(true);
                    for (int i = 0; i < segments.length; i++) {
                        segments[i].body.setActive(true);
                        segments[i].body.setAwake(true);
                    }
                }
            });
        }

        super.a(delta);
    }

    private void deactivate() {
        if (!active) {
            return;
        }

        active = false;

        // Anchors and every plank are switched off together in one queued Runnable, mirroring the
        // activation in a(delta).
        manager.a(new Runnable() {
            @Override
            public final void run() {
                body.setActive(false);
                body.setAwake(false);
                rightAnchor.setActive(false);
                rightAnchor.setAwake(false);
                for (int i = 0; i < segments.length; i++) {
                    segments[i].body.setActive(false);
                    segments[i].body.setAwake(false);
                }
            }
        });
    }

    @Override
    public final void a() {
        // Each plank gets S() and a() before the bridge's own super.a().
        for (int i = 0; i < segments.length; i++) {
            segments[i].S();
            segments[i].a();
        }
        super.a();
    }

}
