/*
 * Builds a hanging chain of short planks from one entry of the track's extra object sets. onType
 * reads that entry's rows, creates the plank entities and the trigger, and keeps the anchor and
 * joint rows. createBody later turns those rows into a static anchor body joined to the planks, so
 * onType must run first. Each frame, a(float) compares the vehicle's X with this object's X and
 * switches all of the chain's bodies on or off when that range is entered or left. onReset,
 * reached through ResetListener, makes the planks dynamic and reapplies the stored filter.
 */
package com.bellanor.farmracer.physics.rope;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.bellanor.farmracer.accomplishments.EntityFactory;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.callbacks.ResetListener;
import com.bellanor.farmracer.entities.OnePixelTrigger;
import com.bellanor.farmracer.entities.PhysicsBody;
import com.bellanor.farmracer.entities.PhysicsEntity;
import com.bellanor.farmracer.entities.ShortPlank;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.track.TrackData;
import com.bellanor.farmracer.vehicles.Vehicle;

import org.andengine.c.f.a.b;
import org.andengine.d.a.a.d;
import org.andengine.d.a.a.a.a;

public final class RopeChain extends PhysicsBody implements ResetListener {

	/**
	 * Filled in row order by onType; createBody joins links[i-1] to links[i] at jointRows[i], so
	 * the order of the plank rows sets the order of the chain.
	 */
	PhysicsEntity[] links; // These are ShortPlanks
	private int jointCount, linkCount, linkLimit;

	/**
	 * Each row keeps its type code in column 0, and createBody reads columns 1 and 2 as the anchor
	 * or joint position.
	 */
	private float[][] levelRows, jointRows, anchorRow;
	/**
	 * World center of the static anchor body, saved by createBody so that resetTransform can put
	 * the anchor back.
	 */
	private float anchorX, anchorY;

	private OnePixelTrigger controller;
	private FixtureDef fixtureDef;

	private boolean activated;
	private Filter filter;

	public RopeChain(float specialArg, float xLoc,
			float xOff, float yOff) {

		super(19, specialArg, xLoc, 1, 1, xOff, yOff);

		// Built once here; onReset sets it on the first fixture of every plank.
		filter = new Filter();
		filter.categoryBits = 4;
		filter.maskBits = 0;

		f(0);
		activated = false;
		deactivate();
	}

	@Override
	public final void onType(int size) {

		TrackData track = ((GameScene2) GameContext.getInstance().currentScene).level;
		b layer = ((GameScene2) GameContext.getInstance().currentScene).gameLayer;

		// angleDegrees is cast and used as the index of the track's extra object set, not as an
		// angle.
		levelRows = track.extraObjectSets[(int) angleDegrees];

		linkCount = 0;
		jointCount = 0;
		linkLimit = 120;
		// The first pass only counts joint and plank rows so the arrays below can be sized
		// exactly; rows with other codes are skipped in both passes.
		for (int i = 0; i < levelRows.length; i++) {
			switch ((int) levelRows[i][0]) {
			case 6: // joint row
				jointCount++;
				break;
			case 81: // short plank
				linkLimit = 25;
				linkCount++;
				break;
			}
		}

		links = new PhysicsEntity[linkCount];
		anchorRow = new float[1][];
		jointRows = new float[jointCount][];

		// The counters are zeroed so the second pass can reuse them as write positions.
		linkCount = 0;
		jointCount = 0;

		for (int i = 0; i < levelRows.length; i++) {
			switch ((int) levelRows[i][0]) {
			// Only one trigger and one anchor row are kept, so a later row of either type replaces
			// an earlier one.
			case 120: // trigger
				linkLimit = 120;
				controller = (OnePixelTrigger) EntityFactory.getInstance()
						.create(levelRows[i]);
				// The trigger gets a reference back to this chain.
				controller.trigger = this;
				break;
			case 5: // anchor row
				linkLimit = 5;
				anchorRow[0] = levelRows[i];
				break;
			case 6:
				jointRows[jointCount] = levelRows[i];
				jointCount++;
				break;
			case 81:
				linkLimit = 25;
				links[linkCount] = (ShortPlank) EntityFactory.getInstance()
						.create(levelRows[i]);
				linkCount++;
				break;
			}
		}

		layer.a_(controller);
		for (int i = 0; i < links.length; i++) {
			layer.a_(links[i]);
		}

	}

	@Override
	public final void createBody() {
		// First create the static anchor, then the joints

		fixtureDef = d.a(1.0f, 0.1f, 0.3f, false,
				(short) 8, (short) 14, (short) 0);

		body = d.a(manager,
				anchorRow[0][1], anchorRow[0][2], 4, 4,
				BodyDef.BodyType.StaticBody, fixtureDef);
		anchorX = body.getWorldCenter().x;
		anchorY = body.getWorldCenter().y;

		// All joints connect a plank to its parent, except for
		// the 0th joint, which connects the first plank to
		// the anchor
		linkCount = 0;
		RevoluteJointDef jdef = new RevoluteJointDef();
		jdef.collideConnected = false;
		// Joint 0 is revolute, so the first plank can swing about the anchor point.
		Vector2 coords = a.a(jointRows[0][1], jointRows[0][2]);
		jdef.initialize(body, links[0].body, coords);
		manager.a(jdef);
		a.a(coords);

		WeldJointDef wdef;
		// Every later joint welds plank i-1 to plank i. With 4 joint rows this gives anchor to
		// links[0], then welds 0 to 1, 1 to 2 and 2 to 3, so links needs at least as many entries
		// as jointRows.
		for (int i = 1; i < jointRows.length; i++) {

			wdef = new WeldJointDef();
			wdef.collideConnected = false;

			Vector2 coords2 = a.a(jointRows[i][1], jointRows[i][2]);
			wdef.initialize(links[i - 1].body, links[i].body, coords2);

			manager.a(wdef);
			a.a(coords2);
		}

	}
	
	@Override
	public final void resetTransform() {
		// Only the anchor is moved back to the center saved in createBody, with zero angle; the
		// planks are left where they are.
		body.setTransform(anchorX, anchorY, 0);
	}

	@Override
	public final void a(float time) {

		float vehX = Vehicle.getInstance().getX();
		// Same activity range as the bridge: getX() - 3000 to getX() + 2500.
		if (vehX < getX() - 3000 || vehX > getX() + 2500) {
			deactivate();
		} else {
			// The activated flag means the bodies are switched on once for each entry into range,
			// not every frame; super.a runs only while the vehicle is in range.
			if (!activated) {
				activated = true;
				manager.a(new Runnable() {
					@Override
					public void run() {
						body.setActive(true);
						body.setAwake(true);
						for (int i = 0; i < links.length; i++) {
							links[i].body.setActive(true);
							links[i].body.setAwake(true);
						}
					}
				});
			}
			super.a(time);
		}
	}

	/**
	 * Returns at once when the chain is already inactive, so calls made every frame out of range
	 * queue nothing.
	 */
	private void deactivate() {
		if (!activated)
			return;
		activated = false;
		manager.a(new Runnable() {
			@Override
			public void run() {
				body.setActive(false);
				body.setAwake(false);

				for (int i = 0; i < links.length; i++) {
					links[i].body.setActive(false);
					links[i].body.setAwake(false);
				}
			}
		});

	}

	@Override
	public final void a() {

		// The planks and the controller are handled before super.a() so that this chain's arrays
		// are still set while they are used.
		for (int i = 0; i < links.length; i++) {
			links[i].S();
			links[i].a();
		}
		controller.S();
		controller.a();

		filter = null;

		super.a();
	}

	@Override
	public final void onReset() {
		// Each plank is made dynamic and its first fixture gets the filter built in the
		// constructor; the change is passed to manager.a as a Runnable.
		manager.a(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < links.length; i++) {
					links[i].body.setType(BodyDef.BodyType.DynamicBody);
					links[i].body.getFixtureList().get(0)
							.setFilterData(filter);
				}
			}
		});
	}

}
