package com.bellanor.farmracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.bellanor.farmracer.accomplishments.Accomplishments;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.dialogs.LeaderboardScene;
import com.bellanor.farmracer.dialogs.MinigameUnlockScene;
import com.bellanor.farmracer.dialogs.PauseScene;
import com.bellanor.farmracer.menu.GameScene3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hidden minigame (scene 12): unlocking it on the main menu and playing it. */
@RunWith(RobolectricTestRunner.class)
public class MinigameTest {
	SharedPreferences prefs;

	@Before
	public void fresh() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("FarmRacer.LittleWorm", 0);
	}

	static GameScene3 game() {
		return (GameScene3) GameContext.getInstance().currentScene;
	}

	/** Keeps Sawyer in the air (a tap whenever he sinks below y 400) for the given seconds or until he falls. */
	static void fly(GameHost h, double seconds) {
		for (double t = 0; t < seconds && !game().racer.dead; t += 0.12) {
			if (game().racer.torso.f() > 400) h.tap(640, 400); else h.waitFor(0.12);
		}
	}

	/** The best minigame score the signed-in player's leaderboard holds. */
	static long best(GameHost h) {
		return com.google.android.gms.games.a_2.j.a(h.activity.getApiClient(), "YOUR_HIDDEN_GAME_LEADERBOARD_ID").getLongExtra("score", -1);
	}

	@Test
	public void sevenCounterTapsThenCreditsUnlockTheMinigame() {
		GameHost h = new GameHost().launch().waitFor(4);
		for (int i = 0; i < 6; i++) h.tap(50, 200); // the hidden "00" counter
		h.tap(250, 380).waitFor(4); // CREDITS
		assertNull(h.screen(), GameContext.getInstance().currentScene.w());
		assertFalse(prefs.getBoolean("minigameunlocked", false));
		h.back().waitFor(2);
		for (int i = 0; i < 7; i++) h.tap(50, 200);
		h.tap(250, 380).waitFor(4);
		assertTrue(h.screen(), GameContext.getInstance().currentScene.w() instanceof MinigameUnlockScene);
		assertTrue(prefs.getBoolean("minigameunlocked", false));
		assertTrue(Accomplishments.getInstance().fullCollapsePosted); // achievement 15, signed in
		h.tap(850, 610).waitFor(1).back().waitFor(2); // tick, then back to the main menu
		assertTrue(h.screen(), h.screen().contains("LeaderboardButton")); // the gamepad board
	}

	@Test
	public void tapsKeepSawyerUpPassedJumpsCountAndAFallEndsTheRun() {
		// The unlock as MenuScene saves it, before launch.
		prefs.edit().putBoolean("minigameunlocked", true).commit();
		GameHost h = new GameHost().launch().waitFor(4).tap(410, 680).waitFor(8); // the gamepad board
		assertEquals(12, game().sceneId);
		float y = game().racer.torso.f();
		for (int i = 0; i < 6; i++) h.tap(640, 400);
		assertTrue(game().started);
		assertTrue(game().racer.torso.f() < y); // each tap kicks him up
		fly(h, 20);
		h.waitFor(8);
		assertTrue(game().racer.dead);
		assertTrue(h.screen(), game().w() instanceof LeaderboardScene); // the game-over overlay
		long score = RaceState.getInstance().distance;
		assertTrue(h.screen(), score >= 2); // a horseshoe per jump left behind
		String hud = h.screen().replaceAll("(?s).*\nhud (.*)\nchild scene.*", "$1");
		assertTrue(hud, hud.contains("text \"" + score + "\"")); // the HUD counter (from a balance of 0)
		assertEquals(score, best(h)); // submitted, signed in
		h.tap(970, 490).waitFor(8); // retry
		assertFalse(game().started);
		h.tap(640, 400).waitFor(10); // a run that falls at once
		assertTrue(game().w() instanceof LeaderboardScene);
		assertEquals(score, best(h)); // the best one is kept
	}

	@Test
	public void pauseResumeAndLeaveToTheMainMenu() {
		GameHost h = RaceTest.open(12, 0).tap(640, 400);
		h.tap(1250, 40).waitFor(0.5); // pause icon
		assertTrue(h.screen(), game().w() instanceof PauseScene);
		float y = game().racer.torso.f();
		h.waitFor(1);
		assertEquals(y, game().racer.torso.f(), 0.01f);
		h.tap(450, 590).waitFor(0.5); // resume
		assertFalse(game().v());
		assertTrue(game().racer.torso.f() != y);
		h.tap(1250, 40).waitFor(0.5).tap(850, 590).waitFor(1); // pause, then the main menu
		assertEquals(1, GameContext.getInstance().currentScene.sceneId);
	}
}
