/*
 * Builds a bridge of chain links hung from a static anchor, with a weight joined to the last link,
 * from one entry of the track's extra object sets. onType counts and then collects that entry's
 * anchor, chain, joint and weight rows. It creates the Chain and Weight entities and adds them to
 * the game layer. createBody reads those arrays to build the anchor body, joins the parts with
 * revolute joints and then makes the links and weights dynamic. Each frame, a(float) switches all
 * these bodies on or off as the vehicle enters or leaves the range around this object.
 */
package com.bellanor.farmracer.physics.rope;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.bellanor.farmracer.accomplishments.EntityFactory;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.entities.PhysicsBody;
import com.bellanor.farmracer.entities.PhysicsEntity;
import com.bellanor.farmracer.entities.Weight;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.track.TrackData;
import com.bellanor.farmracer.vehicles.Vehicle;

import org.andengine.c.f.a.b;
import org.andengine.d.a.a.d;
import org.andengine.d.a.a.a.a;

public final class SuspensionBridge extends PhysicsBody {

	/**
	 * Only boardBodies[0] is jointed in createBody; any other weights are made dynamic but get no
	 * joint here.
	 */
	PhysicsEntity[] boardBodies; // of Weight
	PhysicsEntity[] linkBodies; // of Chain
	private int jointCount, boardCount, linkCount, anchorRowCount, currentType;

	/**
	 * Column 0 of each row is its type code and columns 1 and 2 are the position read by
	 * createBody; only anchorRows[0] is used, for the anchor body.
	 */
	private float[][] levelRows, jointRows, anchorRows;
	private float anchorX, anchorY;

	private FixtureDef fixtureDef;

	private boolean activated;

	public SuspensionBridge(float specialArg, float xLoc,
			float xOff, float yOff) {

		super(16, specialArg, xLoc, 1, 1, xOff, yOff);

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

		// Initialize all the necessary data
		anchorRowCount = 0;
		linkCount = 0;
		jointCount = 0;
		boardCount = 0;
		currentType = 5;

		// The first pass counts rows per type so each array is sized exactly; rows with unknown
		// codes are ignored in both passes.
		for (int i = 0; i < levelRows.length; i++) {
			switch ((int) levelRows[i][0]) {
			case 5: // anchor row
				anchorRowCount++;
				break;
			case 104: // chain link
				linkCount++;
				currentType = 104;
				break;
			case 6: // joint row
				jointCount++;
				break;
			case 118: // weight
				currentType = 118;
				boardCount++;
				break;
			}
		}

		boardBodies = new PhysicsEntity[boardCount];
		linkBodies = new PhysicsEntity[linkCount];
		anchorRows = new float[anchorRowCount][];
		jointRows = new float[jointCount][];

		// Counts are zeroed so the second pass reuses them as write positions, keeping row order.
		anchorRowCount = 0;
		boardCount = 0;
		linkCount = 0;
		jointCount = 0;

		for (int i = 0; i < levelRows.length; i++) {
			switch ((int) levelRows[i][0]) {
			case 5:
				currentType = 5;
				anchorRows[anchorRowCount] = levelRows[i];
				anchorRowCount++;
				break;
			case 104:
				currentType = 104;
				linkBodies[linkCount] = (Chain) EntityFactory.getInstance()
						.create(levelRows[i]);
				linkCount++;
				break;
			case 6:
				jointRows[jointCount] = levelRows[i];
				jointCount++;
				break;
			case 118:
				currentType = 118;
				boardBodies[boardCount] = (Weight) EntityFactory.getInstance()
						.create(levelRows[i]);
				boardCount++;
				break;
			}
		}

		for (int i = 0; i < boardBodies.length; i++) {
			layer.a_(boardBodies[i]);
		}

		for (int i = 0; i < linkBodies.length; i++) {
			layer.a_(linkBodies[i]);
		}

	}

	@Override
	public final void createBody() {
		// First create the static anchor, then the joints,
		// and lastly make the boards and links dynamic

		fixtureDef = d.a(1.5f, 0.1f, 0.5f, false,
				(short) 8, (short) 14, (short) 0);

		body = d.a(manager,
				anchorRows[0][1], anchorRows[0][2], 4, 4,
				BodyDef.BodyType.StaticBody, fixtureDef);
		anchorX = body.getWorldCenter().x;
		anchorY = body.getWorldCenter().y;

		// linkCount is reused as the index of the upper link in each middle joint.
		boardCount = 0;
		linkCount = 0;
		RevoluteJointDef def;
		// Joints follow row order: the first joins the anchor to linkBodies[0], the last joins
		// boardBodies[0] to the last link, and each middle one joins link k to link k+1. With 3
		// links, 4 joint rows give anchor to 0, 0 to 1, 1 to 2 and weight to 2, so a full bridge
		// takes linkBodies.length + 1 rows. With a single joint row, only the anchor joint is
		// made.
		for (int i = 0; i < jointRows.length; i++) {

			def = new RevoluteJointDef();
			def.collideConnected = false;

			Vector2 coords = a.a(jointRows[i][1], jointRows[i][2]);

			if (i == 0) {
				// Link the anchor and the chain
				def.initialize(body, linkBodies[0].body, coords);
			} else if (i == jointRows.length - 1) {
				// Link the chain and the deck
				def.initialize(boardBodies[0].body,
						linkBodies[linkBodies.length - 1].body, coords);
			} else {
				// Link two chains together
				def.initialize(linkBodies[linkCount].body,
						linkBodies[linkCount + 1].body, coords);
				linkCount++;
			}

			manager.a(def);
			a.a(coords);
		}

		// The weights and links become dynamic only after every joint has been added.
		for (int i = 0; i < boardBodies.length; i++) {
			boardBodies[i].body.setType(BodyDef.BodyType.DynamicBody);
		}

		for (int i = 0; i < linkBodies.length; i++) {
			linkBodies[i].body.setType(BodyDef.BodyType.DynamicBody);
		}

	}
	
	@Override
	public final void resetTransform() {
		// Only the anchor is moved back to its saved center, with zero angle; the links and
		// weights are not moved.
		body.setTransform(anchorX, anchorY, 0);
	}

	private void deactivate() {
		// Returns at once when already inactive, so repeated out-of-range frames queue nothing.
		if (!activated)
			return;
		activated = false;
		manager.a(new Runnable() {
			@Override
			public void run() {
				body.setActive(false);
				body.setAwake(false);
				for (int i = 0; i < boardBodies.length; i++) {
					boardBodies[i].body.setActive(false);
					boardBodies[i].body.setAwake(false);
				}

				for (int i = 0; i < linkBodies.length; i++) {
					linkBodies[i].body.setActive(false);
					linkBodies[i].body.setAwake(false);
				}
			}
		});

	}

	@Override
	public final void a(float time) {

		float vehX = Vehicle.getInstance().getX();
		// Physics runs only while the vehicle X is within getX() - 3000 to getX()
		// + 2500. For 10000 that is 7000 to 12500. Outside that range super.a is skipped.
		if (vehX < getX() - 3000 || vehX > getX() + 2500) {
			deactivate();
		} else {
			// The flag means the bodies are switched on once for each entry into range, with the
			// change passed to manager.a as a Runnable; super.a runs only while the vehicle is in
			// range.
			if (!activated) {
				activated = true;
				manager.a(new Runnable() {
					@Override
					public void run() {
						body.setActive(true);
						body.setAwake(true);
						for (int i = 0; i < boardBodies.length; i++) {
							boardBodies[i].body.setActive(true);
							boardBodies[i].body.setAwake(true);
						}

						for (int i = 0; i < linkBodies.length; i++) {
							linkBodies[i].body.setActive(true);
							linkBodies[i].body.setAwake(true);
						}
					}
				});
			}
			super.a(time);
		}
	}

	@Override
	public final void a() {

		// Child entities are detached and disposed before the bridge's own a().
		for (int i = 0; i < boardBodies.length; i++) {
			boardBodies[i].S();
			boardBodies[i].a();
		}

		for (int i = 0; i < linkBodies.length; i++) {
			linkBodies[i].S();
			linkBodies[i].a();
		}

		super.a();
	}

}
