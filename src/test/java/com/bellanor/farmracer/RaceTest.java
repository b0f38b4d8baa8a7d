package com.bellanor.farmracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.net.Uri;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.dialogs.GameOverScene;
import com.bellanor.farmracer.dialogs.RaceEndScene;
import com.bellanor.farmracer.dialogs.RaceResultScene;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.vehicles.Vehicle;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The race (scene 2) from the ignition key to the result screen and what follows it. */
@RunWith(RobolectricTestRunner.class)
public class RaceTest {
	static Object overlay() {
		return GameContext.getInstance().currentScene.v() ? GameContext.getInstance().currentScene.w() : null;
	}

	/** How many achievement entries the signed-in player has been given. */
	static int achievements(GameHost h) {
		Bundle given = com.google.android.gms.games.a_2.h.a(h.activity.getApiClient()).getExtras();
		return given == null ? 0 : given.size();
	}

	/** The first game as a player starts it: PLAY (stage 1), the instructions tapped away, the ignition key. */
	static GameHost firstRace() {
		return new GameHost().launch().waitFor(3).tap(170, 590).waitFor(2).tap(640, 400).waitFor(1).tap(1215, 735);
	}

	/** Main menu, then scene id (2 race, 12 minigame) through the loading screen; stage is 1-based. */
	static GameHost open(int scene, int stage) {
		GameHost h = new GameHost().launch().waitFor(6);
		if (stage > 0) RaceState.getInstance().setStage(stage - 1); else RaceState.getInstance().invalidate();
		GameContext.getInstance().setNextScene(scene);
		GameContext.getInstance().setScene(5);
		return h.waitFor(8);
	}

	@Test
	public void playGoesToStage1AndHoldingRightReachesTheFinish() {
		GameHost h = new GameHost().launch().waitFor(6).tap(170, 590).waitFor(8); // PLAY, first game
		assertTrue(GameContext.getInstance().currentScene instanceof GameScene2);
		assertEquals(0, RaceState.getInstance().stageIndex);
		long money = GameProgress.getInstance().getMoney();
		int given = achievements(h);
		h.tap(640, 400).waitFor(1); // closes the instructions
		h.hold(1000, 400, 2);
		assertFalse(((GameScene2) GameContext.getInstance().currentScene).playing); // not before the key
		h.tap(1215, 735).waitFor(1); // ignition key
		assertTrue(((GameScene2) GameContext.getInstance().currentScene).playing);
		h.hold(1000, 400, 26).waitFor(4);
		assertTrue(overlay() instanceof RaceResultScene);
		assertTrue(GameProgress.isStageFinished(0));
		assertTrue(GameProgress.getBestRaceTime(0) > 0);
		assertTrue(GameProgress.getInstance().getMoney() > money); // horseshoes picked up on the way
		assertEquals(0, RaceState.getInstance().airBonus); // air time counts only off the ground
		assertTrue(achievements(h) >= given + 3); // first finish, race count, completions: posted signed in
		h.tap(770, 610).waitFor(0.5); // the stage's leaderboard holds its best time
		Intent board = shadowOf(h.activity).getNextStartedActivityForResult().intent;
		assertEquals((long) (GameProgress.getBestRaceTime(0) * 1000), board.getLongExtra("score", -1));
		h.tap(570, 610).waitFor(1); // garage
		assertEquals(3, GameContext.getInstance().currentScene.sceneId);
	}

	/**
	 * Each of the 47 stage numbers builds its race (track, ground, objects); the twelve with
	 * track data have ground up to the finish line. A plain stage's length is the table's own, so it
	 * only has to build (stage 3, a plain one, is driven to its finish in aFinishedStageReplaysItsGhost).
	 */
	@Test
	public void everyStageBuildsItsTrack() {
		GameHost h = open(2, 1);
		for (int stage = 1; stage <= 47; stage++) {
			RaceState.getInstance().setStage(stage - 1);
			GameContext.getInstance().setScene(2); // the race's own createScene builds the track and its rows
			h.waitFor(0.1);
			if (!java.util.Arrays.asList(1, 2, 8, 18, 22, 28, 30, 35, 38, 39, 41, 47).contains(stage)) continue;
			float end = 0;
			for (float[] p : ((GameScene2) GameContext.getInstance().currentScene).level.terrainPoints) end = Math.max(end, p[0]);
			assertTrue("stage " + stage, end >= GameConfig.stageLengths[stage - 1] - 500); // the finish line
		}
	}

	@Test
	public void confirmingQuitLeavesTheRaceForTheGarage() {
		GameHost h = firstRace().hold(1000, 400, 1).back().waitFor(0.5);
		assertTrue(overlay() instanceof RaceEndScene); // "Do you really want to quit?"
		h.tap(450, 590).waitFor(1); // tick
		assertEquals(3, GameContext.getInstance().currentScene.sceneId);
	}

	@Test
	public void aRaceSentToTheBackgroundComesBackPaused() {
		firstRace().hold(1000, 400, 1).background(2);
		assertTrue(overlay() instanceof GameOverScene); // "GAME PAUSED"
	}

	@Test
	public void thePhotoOnTheResultScreenIsShared() throws Exception {
		GameHost h = open(2, 1).tap(640, 400).waitFor(1).tap(1215, 735).hold(1000, 400, 26).waitFor(4);
		assertTrue(h.screen(), overlay() instanceof RaceResultScene);
		h.tap(150, 400).waitFor(0.5); // the photo
		Intent chooser = shadowOf(h.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("I'm playing Farm Tractor Racing! http://share.example", share.getStringExtra(Intent.EXTRA_TEXT));
		try (InputStream photo = h.activity.getContentResolver().openInputStream((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM))) {
			assertTrue(photo.read() != -1); // the photo MediaStore holds
		}
		Properties achievements = new Properties(); // the Play services stand-in keeps what was reported
		achievements.load(new FileInputStream(new File(h.activity.getFilesDir(), "games/achievements.properties")));
		assertEquals("1", achievements.getProperty(EncodedKeyTable.keys[2] + ".steps")); // onTheInternets
	}

	@Test
	public void pauseResumeQuitAndAnEmptyTankOnAPlainStage() {
		GameHost h = open(2, 46).tap(640, 400).waitFor(1).tap(1215, 735);
		h.hold(1000, 400, 3).tap(1255, 45).waitFor(1); // pause icon
		assertTrue(overlay() instanceof GameOverScene);
		float x = Vehicle.getInstance().A_();
		h.waitFor(2);
		assertEquals(x, Vehicle.getInstance().A_(), 1f);
		h.tap(450, 590).waitFor(0.5); // resume
		assertFalse(GameContext.getInstance().currentScene.v());
		h.back().waitFor(0.5);
		assertTrue(overlay() instanceof RaceEndScene); // "Do you really want to quit?"
		h.tap(850, 590).waitFor(0.5); // cross: back to the race
		for (int i = 0; i < 18 && !(overlay() instanceof RaceResultScene); i++) {
			h.hold(1000, 400, 5); // a 60000 px stage on one base tank, without canisters
		}
		h.waitFor(5);
		assertTrue(overlay() instanceof RaceResultScene);
		assertFalse(GameProgress.isStageFinished(45));
		float best = GameProgress.getMaxLevelDistance(45);
		assertTrue(best > 0 && best < 100);
	}

	@Test
	public void aHardLandingInjuresTheDriver() {
		GameHost h = open(2, 28).tap(640, 400).waitFor(1).tap(1215, 735);
		for (int i = 0; i < 6 && !Vehicle.getInstance().getParts().dead; i++) h.hold(1000, 400, 2); // over the hills
		assertTrue(h.screen(), h.screen().contains("DRIVER INJURED"));
		h.waitFor(4);
		assertTrue(overlay() instanceof RaceResultScene);
		assertFalse(GameProgress.isStageFinished(27));
	}

	@Test
	public void aFinishedStageReplaysItsGhost() {
		GameHost h = open(2, 3).tap(640, 400).waitFor(1).tap(1215, 735).hold(1000, 400, 26).waitFor(4);
		assertTrue(GameProgress.isStageFinished(2));
		h.tap(970, 610).waitFor(10); // retry
		assertNotNull(Vehicle.getInstance().renderer);
		h.tap(1215, 735).hold(1000, 400, 3);
		assertTrue(Vehicle.getInstance().renderer.A_() > 1000);
	}
}
