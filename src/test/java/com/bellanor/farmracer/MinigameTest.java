/*
 * Reaches the hidden minigame, scene 12, by taps on the main menu and steers its racer by taps on
 * the screen centre. State is read from GameScene3's racer and RaceState's horseshoes, and the
 * leaderboard intent from Robolectric. The first test unlocks the minigame through the menus; the
 * second commits minigameunlocked before launch to skip that sequence.
 */
package com.bellanor.farmracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.dialogs.LeaderboardScene;
import com.bellanor.farmracer.dialogs.PauseScene;
import com.bellanor.farmracer.menu.GameScene3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The hidden minigame (scene 12): unlocking it on the main menu and playing it. */
@RunWith(RobolectricTestRunner.class)
public class MinigameTest {
	/**
	 * A cast, so it throws ClassCastException whenever the current scene is not a GameScene3.
	 */
	static GameScene3 game() {
		return (GameScene3) GameContext.getInstance().currentScene;
	}

	@Test
	public void sevenCounterTapsAndCreditsUnlockTheGamepadBoardWhereTapsLiftSawyerUntilHeFalls() {
		GameHost h = new GameHost().launch().waitFor(4);
		for (int i = 0; i < 7; i++) h.tap(50, 200); // the hidden "00" counter
		h.tap(250, 380).waitFor(4).tap(850, 610).waitFor(1).back().waitFor(2); // CREDITS, the tick, back
		h.tap(410, 680).waitFor(8); // the gamepad board
		assertEquals(h.screen(), 12, GameContext.getInstance().currentScene.sceneId);
		float y = game().racer.torso.f();
		for (int i = 0; i < 3; i++) h.tap(640, 400);
		assertTrue(game().racer.torso.f() < y); // each tap kicks him up
		h.waitFor(8);
		assertTrue(h.screen(), game().w() instanceof LeaderboardScene); // fallen: the result
	}

	@Test
	public void jumpsShowTheTopEdgeEndsTheRunOnlyJumpsBeforeTheCrashScoreTheBoardHoldsItAndPauseStopsTheMusic() {
		// Committed before launch so the main menu offers the gamepad board at once.
		RuntimeEnvironment.getApplication().getSharedPreferences("FarmRacer.LittleWorm", 0).edit().putBoolean("minigameunlocked", true).commit();
		GameHost h = new GameHost().launch().waitFor(4).tap(410, 680).waitFor(8).tap(640, 400); // the gamepad board, start
		assertTrue(ResourceManager.getInstance().getMusic("sfx/game/ingamemusic.ogg").l());
		h.tap(1250, 40).waitFor(0.5); // pause icon
		assertTrue(game().w() instanceof PauseScene);
		assertFalse(ResourceManager.getInstance().getMusic("sfx/game/ingamemusic.ogg").l());
		h.tap(450, 590).waitFor(0.5); // resume
		// Ends on either condition, so a death before 1700 also stops the loop; the 0.12 s waits
		// let him sink between taps.
		while (game().racer.torso.A_() < 1700 && !game().racer.dead) { // keep him up (a tap when he sinks below y 400)
			if (game().racer.torso.f() > 400) h.tap(640, 400); else h.waitFor(0.12);
		}
		String screen = h.screen();
		// split gives one more piece than there are matches, hence the -1; six matches are
		// expected.
		assertEquals(screen, 6, screen.split("region GAME_(PLANK|STUMP)").length - 1); // the three jumps
		// At most 30 taps, stopping once dead, so a racer who never dies fails the next assertion
		// instead of looping forever.
		for (int i = 0; i < 30 && !game().racer.dead; i++) h.tap(640, 400); // fast taps
		assertTrue(game().racer.dead);
		assertTrue(game().racer.torso.f() < 100); // at the top edge, not on the road
		// Captured at the crash so the later equality shows that jumps passed after death add
		// nothing.
		long score = RaceState.getInstance().horseshoes;
		assertTrue(score >= 1); // the first jump, passed before
		h.waitFor(8).tap(770, 490); // he drifts on past another jump; then the result's leaderboard button
		assertEquals(score, RaceState.getInstance().horseshoes);
		// The result's leaderboard button starts an activity for a result, carrying the board id
		// and the captured score as extras.
		Intent board = Shadows.shadowOf(h.activity).getNextStartedActivityForResult().intent;
		assertEquals("CgkIndqIoJoLEAIQPQ", board.getStringExtra("leaderboard"));
		assertEquals(score, board.getLongExtra("score", -1));
	}
}
