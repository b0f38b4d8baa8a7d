package com.bellanor.farmracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.dialogs.GameOverScene;
import com.bellanor.farmracer.dialogs.LeaderboardScene;
import com.bellanor.farmracer.dialogs.RaceEndScene;
import com.bellanor.farmracer.dialogs.RaceResultScene;
import com.bellanor.farmracer.menu.GameScene2;
import com.bellanor.farmracer.menu.GameScene3;
import com.bellanor.farmracer.vehicles.Vehicle;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The race (scene 2) from the ignition key to the result screen, and the hidden minigame (scene 12). */
@RunWith(RobolectricTestRunner.class)
public class RaceTest {
	static Object overlay() {
		return GameContext.getInstance().currentScene.v() ? GameContext.getInstance().currentScene.w() : null;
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
		assertTrue(Files.size(Paths.get(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath())) > 0);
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
	public void aFinishedStageReplaysItsGhost() {
		GameHost h = open(2, 3).tap(640, 400).waitFor(1).tap(1215, 735).hold(1000, 400, 26).waitFor(4);
		assertTrue(GameProgress.isStageFinished(2));
		h.tap(970, 610).waitFor(10); // retry
		assertNotNull(Vehicle.getInstance().renderer);
		h.tap(1215, 735).hold(1000, 400, 3);
		assertTrue(Vehicle.getInstance().renderer.A_() > 1000);
	}

	@Test
	public void minigameTapsLiftSawyerAndALandingInjuresHim() {
		GameHost h = open(12, 0);
		GameScene3 game = (GameScene3) GameContext.getInstance().currentScene;
		float y = game.racer.torso.f();
		for (int i = 0; i < 6; i++) h.tap(640, 400);
		assertTrue(game.started);
		assertTrue(game.racer.torso.f() < y);
		h.waitFor(10);
		assertTrue(game.racer.dead);
		assertTrue(overlay() instanceof LeaderboardScene);
	}
}
