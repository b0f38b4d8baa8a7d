/*
 * Builds a rope from a level point list. createBody takes the set indexed by angleDegrees and
 * creates one body per consecutive pair of points, all with the same fixture, and keeps only the
 * first in body.
 */
package com.bellanor.farmracer.physics.rope;

import com.bellanor.farmracer.accomplishments.physics.PhysicsWorld;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.entities.PhysicsBody;
import com.bellanor.farmracer.menu.GameScene2;
import org.andengine.d.a.a.d;

public final class ChainRope extends PhysicsBody {
	private float[][] segmentPoints;
	private FixtureDef chainFixture;
	private float anchorX;
	private float anchorY;
	
	public ChainRope(float pX, float pY, float pWidth, float pHeight) {
		super(18, pX, pY, 1f, 1f, pWidth, pHeight);
		setRotation(0f);
	}
	
	@Override
	public final void createBody() {
		super.createBody();
		chainFixture = d.a(1f, 0.01f, 0.5f, false, (short)1, (short)15, (short)0);
		// Needs at least two rows. Each row holds x and y in slots 1 and 2.
		segmentPoints = ((GameScene2) GameContext.getInstance().currentScene).level.extraObjectSets[(int)this.angleDegrees];
		body = d.a(
						manager,
						segmentPoints[0][1],
						segmentPoints[0][2],
						segmentPoints[1][1],
						segmentPoints[1][2],
						chainFixture
		);
		anchorX = body.getWorldCenter().x;
		anchorY = body.getWorldCenter().y;
		PhysicsWorld.setExtraUserData(body, 0);
		body.setUserData(0);
		// One line body per consecutive pair of points
		for (int i = 1; i < segmentPoints.length - 1; i++) {
			Body b = d.a(
							manager,
							segmentPoints[i][1],
							segmentPoints[i][2],
							segmentPoints[i + 1][1],
							segmentPoints[i + 1][2],
							chainFixture
			);
			PhysicsWorld.setExtraUserData(b, 0);
			b.setUserData(0);
		}
	}
	
	/**
	 * Both overrides are empty, so the rope does nothing on these callbacks.
	 */
	@Override
	public final void removeListener() {}
	
	public final void onPause() {}
}
