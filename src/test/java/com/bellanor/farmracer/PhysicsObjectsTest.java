package com.bellanor.farmracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.bellanor.farmracer.accomplishments.EntityFactory;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.HandlerFactory;
import com.bellanor.farmracer.accomplishments.ShapeFactory;
import com.bellanor.farmracer.crate.WoodenCrate;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.entities.Coin5;
import com.bellanor.farmracer.entities.ObjectGroup;
import com.bellanor.farmracer.entity.ChickenSprite;
import com.bellanor.farmracer.entity.CowSprite;
import com.bellanor.farmracer.entity.DonkeySprite;
import com.bellanor.farmracer.entity.HorseSprite;
import com.bellanor.farmracer.entity.PigSprite;
import com.bellanor.farmracer.entities.PhysicsBody;
import com.bellanor.farmracer.entities.PhysicsEntity;
import com.bellanor.farmracer.entities.PhysicsSprite;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.track.TrackData;
import com.bellanor.farmracer.utils.SpriteGrid;
import com.bellanor.farmracer.vehicles.Vehicle;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The stage objects through the game's own classes: the race scene of stage 1 is started the way the
 * garage does it, then objects are built by the factories into its physics world and run with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysicsObjectsTest {
	/** The stages whose tracks exist in the first commit. */
	private static final int[] TRACK_STAGES = {1, 2, 8, 18, 22, 28, 30, 35, 38, 39, 41, 47};

	private static void frames(double seconds) {
		for (long t = 0; t < seconds * 1000; t += 1000 / 60) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / 60));
		}
	}

	/** Launches the game, opens the race of stage 1 through the loading screen and starts the round. */
	private static GameScene2 startRace() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Robolectric.buildActivity(FarmRacerActivity.class).setup();
		frames(3);
		RaceState.getInstance().setStage(0);
		GameContext.getInstance().setNextScene(2);
		GameContext.getInstance().setScene(5);
		for (int i = 0; i < 120 && !(GameContext.getInstance().currentScene instanceof GameScene2); i++) {
			frames(0.25);
		}
		assertTrue("the race scene opens", GameContext.getInstance().currentScene instanceof GameScene2);
		GameScene2 race = (GameScene2) GameContext.getInstance().currentScene;
		// The first race opens the instructions over it; the player taps them away.
		frames(0.5);
		if (race.v()) {
			race.dispatchTouch(new org.andengine.input.a.a_2(640, 400, MotionEvent.ACTION_DOWN, 0));
			race.dispatchTouch(new org.andengine.input.a.a_2(640, 400, MotionEvent.ACTION_UP, 0));
			frames(0.5);
		}
		assertTrue("nothing covers the race", !race.v());
		race.startRound();
		frames(0.5);
		return race;
	}

	private static Object field(Object owner, Class<?> declaring, String name) throws Exception {
		Field field = declaring.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Every entity and shape id that a track row names is built by its factory and steps with the world. */
	@Test
	public void everyTrackRowBuildsItsObject() {
		GameScene2 race = startRace();
		TrackData own = race.level;
		TreeSet<Integer> entityIds = new TreeSet<Integer>();
		TreeSet<Integer> shapeIds = new TreeSet<Integer>();
		for (int stage : TRACK_STAGES) {
			TrackData track = HandlerFactory.create(stage);
			// The rope and bridge shapes read their extra rows from the race's current track.
			race.level = track;
			for (int group = 0; group < 3; group++) {
				for (float[] row : track.objectSets[group]) {
					PhysicsSprite sprite = EntityFactory.create(row);
					assertNotNull("stage " + stage + " entity id " + (int) row[0], sprite);
					if (sprite instanceof PhysicsEntity) {
						((PhysicsEntity) sprite).restoreCollisionCategory();
					}
					entityIds.add((int) row[0]);
				}
			}
			for (float[] row : track.objectSets[3]) {
				PhysicsBody shape = ShapeFactory.create(row);
				assertNotNull("stage " + stage + " shape id " + (int) row[0], shape);
				race.a_(shape);
				shape.setup();
				shapeIds.add((int) row[0]);
			}
		}
		race.level = own;
		int bodies = race.physicsWorld.e().size;
		frames(2);
		assertEquals("bodies stay in the world while it steps", bodies, race.physicsWorld.e().size);
		System.out.println("entity ids built: " + entityIds + "\nshape ids built: " + shapeIds + "\nbodies: " + bodies);
	}

	/** The five animals of the track rows load their animation files and play them. */
	@Test
	public void animalsPlayTheirAnimations() throws Exception {
		GameScene2 race = startRace();
		float x = Vehicle.getInstance().getX() + 300;
		float y = race.level.terrainPoints[0][1] - 60;
		ObjectGroup[] animals = {new HorseSprite(x, y), new CowSprite(x, y), new ChickenSprite(x, y), new DonkeySprite(x, y), new PigSprite(x, y)};
		int[] parts = {4, 3, 3, 3, 4};
		for (int i = 0; i < animals.length; i++) {
			animals[i].setStep(1.5f);
			animals[i].setLayer(1);
			race.a_(animals[i]);
			SpriteGrid grid = (SpriteGrid) field(animals[i], ObjectGroup.class, "children");
			assertEquals(animals[i].getClass().getSimpleName() + " parts", parts[i], grid.b.size());
		}
		SpriteGrid cow = (SpriteGrid) field(animals[1], ObjectGroup.class, "children");
		float tail = cow.sprites[0][0][0].y();
		frames(0.5);
		assertTrue("the cow's tail moves", tail != cow.sprites[0][0][0].y());
	}

	/** A wooden crate that the tractor rams at speed breaks apart. */
	@Test
	public void crateBreaksOnAHardHit() throws Exception {
		GameScene2 race = startRace();
		Vehicle tractor = Vehicle.getInstance();
		float x = tractor.getX() + 250;
		float y = race.level.terrainPoints[0][1] - 60;
		PhysicsBody crate = ShapeFactory.create(new float[] {1, x, y, 1, 0});
		race.a_(crate);
		crate.setup();
		frames(0.5);
		assertEquals("the crate stands whole", false, field(crate, WoodenCrate.class, "triggered"));
		for (int i = 0; i < 120 && !(Boolean) field(crate, WoodenCrate.class, "triggered"); i++) {
			tractor.applyForwardForce();
			frames(1 / 60.0);
		}
		assertEquals("the crate broke apart", true, field(crate, WoodenCrate.class, "triggered"));
	}

	/** A horseshoe the tractor drives into is picked up once and counted. */
	@Test
	public void pickupIsCountedOnContact() throws Exception {
		GameScene2 race = startRace();
		Vehicle tractor = Vehicle.getInstance();
		Coin5 coin = (Coin5) EntityFactory.create(new float[] {11, tractor.getX() + 150, race.level.terrainPoints[0][1] - 100, 1, 0});
		race.gameLayer.b(coin);
		coin.restoreCollisionCategory();
		long before = RaceState.getInstance().distance;
		for (int i = 0; i < 240 && !(Boolean) field(coin, Coin5.class, "collected"); i++) {
			tractor.applyForwardForce();
			frames(1 / 60.0);
		}
		assertEquals("the horseshoe is collected", true, field(coin, Coin5.class, "collected"));
		assertEquals("it counts 5", before + 5, RaceState.getInstance().distance);
	}
}
