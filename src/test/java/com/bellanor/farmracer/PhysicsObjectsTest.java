/*
 * Puts stage objects built by the game's factories and sprite classes into a running stage-1 race
 * near the tractor, then lets GameHost advance time and checks what happened to them. startRace
 * runs before each test and records the tractor's x and the y of the first terrain point; every
 * object is placed relative to these two values. The factories take a float array whose first
 * entry selects the kind (1 crate, 2 hay ball, 11 horseshoe, per the tests' comments), followed by
 * x and y. Physics entities are added to gameLayer and then have restoreCollisionCategory called
 * before the tractor drives into them.
 */
package com.bellanor.farmracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.bellanor.farmracer.accomplishments.EntityFactory;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ShapeFactory;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.entities.ObjectGroup;
import com.bellanor.farmracer.entities.PhysicsBody;
import com.bellanor.farmracer.entities.PhysicsEntity;
import com.bellanor.farmracer.entity.ChickenSprite;
import com.bellanor.farmracer.entity.CowSprite;
import com.bellanor.farmracer.entity.DonkeySprite;
import com.bellanor.farmracer.entity.HorseSprite;
import com.bellanor.farmracer.entity.PigSprite;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.utils.SpriteGrid;
import com.bellanor.farmracer.vehicles.Vehicle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stage objects in the race of stage 1, started as a player does (RaceTest.firstRace), built by the
 * game's factories beside the tractor the way the race builds its track rows. Every row of the twelve
 * stages with track data is built by the race itself in RaceTest.everyStageBuildsItsTrack.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysicsObjectsTest {
	GameHost h;
	GameScene2 race;
	/**
	 * Set in startRace: x is the tractor's position, ground the y of the track's first point.
	 */
	float x, ground;

	@Before
	public void startRace() {
		h = RaceTest.firstRace();
		race = (GameScene2) GameContext.getInstance().currentScene;
		x = Vehicle.getInstance().getX();
		ground = race.level.terrainPoints[0][1];
	}

	/** Where each part of an animal stands: x, y and angle. */
	static String pose(ObjectGroup animal) {
		StringBuilder pose = new StringBuilder();
		// The animal's first child must be a SpriteGrid, or this throws ClassCastException; every
		// element of its b is recorded in order.
		for (org.andengine.c.a_2 part : ((SpriteGrid) animal.getChildren().get(0)).b) {
			pose.append(part.getX()).append(',').append(part.getY()).append(',').append(part.getRotation()).append(' ');
		}
		return pose.toString();
	}

	@Test
	public void animalsPlayTheirAnimations() {
		// All five animals stand at the same spot, 300 ahead of the tractor and 60 above the
		// ground.
		ObjectGroup[] animals = {new HorseSprite(x + 300, ground - 60), new CowSprite(x + 300, ground - 60),
				new ChickenSprite(x + 300, ground - 60), new DonkeySprite(x + 300, ground - 60), new PigSprite(x + 300, ground - 60)};
		String[] before = new String[animals.length];
		for (int i = 0; i < animals.length; i++) {
			animals[i].setStep(1.5f);
			animals[i].setLayer(1);
			race.a_(animals[i]);
			// Captured right after adding, before any time passes, so a different pose half a
			// second later shows movement.
			before[i] = pose(animals[i]);
		}
		h.waitFor(0.5);
		for (int i = 0; i < animals.length; i++) {
			// The class name labels which animal failed to move.
			assertNotEquals(animals[i].getClass().getSimpleName(), before[i], pose(animals[i]));
		}
	}

	/** A wooden crate that the tractor rams at speed breaks apart: its welds go and its body stays put. */
	@Test
	public void crateBreaksOnAHardHit() {
		PhysicsBody crate = ShapeFactory.create(new float[] {1, 1600, 480, 1, 0}); // in the valley of stage 1, ground at y 540
		race.a_(crate);
		// The crate is added to the race, then set up, and only after both is crate.body read.
		crate.setup();
		// The first two seconds of holding right leave the crate dynamic; the next two bring the
		// hit, after which its body turns static.
		h.hold(1000, 400, 2); // right: the tractor gathers speed down the hill
		assertEquals("the crate stands whole", BodyType.DynamicBody, crate.body.getType());
		h.hold(1000, 400, 2);
		assertEquals("the crate broke apart", BodyType.StaticBody, crate.body.getType());
	}

	/** A horseshoe the tractor drives through is counted once, in the race and on the HUD. */
	@Test
	public void pickupIsCountedOnce() {
		// Placed 150 ahead of the tractor and 100 above the ground, on its path, so two seconds of
		// driving cross it.
		PhysicsEntity coin = (PhysicsEntity) EntityFactory.create(new float[] {11, x + 150, ground - 100, 1, 0});
		race.gameLayer.b(coin);
		coin.restoreCollisionCategory();
		h.hold(1000, 400, 2);
		// The race total and the HUD text at 42,0 must both read 5.
		assertEquals(5, RaceState.getInstance().horseshoes);
		assertTrue(h.screen(), h.screen().contains("at 42,0 size 31x56 text \"5\""));
	}

	/** A hay ball that the tractor knocks away is hidden 4 s later. */
	@Test
	public void aKnockedHayBallIsGoneFourSecondsLater() {
		PhysicsEntity hay = (PhysicsEntity) EntityFactory.create(new float[] {2, x + 150, ground - 60, 1, 0});
		race.gameLayer.b(hay);
		hay.restoreCollisionCategory();
		h.hold(1000, 400, 2);
		// Still shown just after the knock, hidden once four more seconds pass.
		assertTrue(hay.E());
		h.waitFor(4);
		assertFalse(hay.E());
	}
}
