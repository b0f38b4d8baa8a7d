/*
 * Drives the main menu by tapping screen coordinates through GameHost, then reads the outcome from
 * three places: the current scene's id in GameContext, the shared preferences the game commits,
 * and the intents Robolectric's shadow activity recorded. Each test launches its own host. The
 * scene ids checked here are 1 for the main menu, 8 for settings, 10 for credits, 5 for loading, 2
 * for the race and 11 for the stage select. Taps and waits are chained, so a wait that is too
 * short leaves the next tap on the previous scene.
 */
package com.bellanor.farmracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.accomplishments.ResourceManager;
import com.bellanor.farmracer.curves.Settings;
import com.bellanor.farmracer.dialogs.RateGameDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menus of the main menu: settings, credits, exit and rate, social links, daily streak, background; loading; multiplayer. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	/**
	 * Reopened before every test; the game writes this same file, since the settings and rating
	 * flags it commits are read back here.
	 */
	SharedPreferences prefs;

	@Before
	public void fresh() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("FarmRacer.LittleWorm", 0);
	}

	/**
	 * Id of whatever scene GameContext holds now; a null current scene makes this throw
	 * NullPointerException.
	 */
	static int sceneId() {
		return GameContext.getInstance().currentScene.sceneId;
	}

	/**
	 * Each call pops one started intent, so taps and checks must alternate; with nothing queued it
	 * returns null, and then contains() in a caller would throw.
	 */
	static String opened(GameHost h) {
		Intent i = shadowOf(h.activity).getNextStartedActivity();
		return i == null ? null : i.getAction() + " " + i.getData();
	}

	@Test
	public void settingsAreSavedAndSurviveARestart() {
		GameHost h = new GameHost().launch().waitFor(3);
		// The settings entry; scene 8 must be current before the toggles below are tapped.
		h.tap(450, 490).waitFor(1);
		assertEquals(8, sceneId());
		h.tap(470, 390).waitFor(0.5); // DIRT & SMOKE off
		assertFalse(Settings.dirtEnabled);
		// The setting is stored inverted: dirt off commits noDirt as true.
		assertTrue(prefs.getBoolean("noDirt", false));
		h.tap(1100, 450).waitFor(0.5); // MUSIC off
		h.back().waitFor(0.5);
		assertEquals(1, sceneId());
		h.restart().waitFor(3);
		assertFalse(Settings.dirtEnabled);
		h.tap(450, 490).waitFor(1).tap(1100, 450).waitFor(0.5); // MUSIC on again: the menu music plays
		assertTrue(ResourceManager.getInstance().getMusic("sfx/menus/music.ogg").l());
		h.tap(20, 650).waitFor(0.5); // BACK arrow
		assertEquals(1, sceneId());
	}

	@Test
	public void creditsExitRateAndSocialLinks() {
		GameHost h = new GameHost().launch().waitFor(3);
		h.tap(250, 380).waitFor(1);
		assertEquals(10, sceneId());
		h.tap(1180, 765).waitFor(0.2); // privacy policy
		// Credits has its own links row; back from credits returns to the main menu, whose bottom
		// icons are tapped next.
		assertEquals("android.intent.action.VIEW http://sample-studio.example/privacy-policy.html", opened(h));
		h.back().waitFor(0.5);
		assertEquals(1, sceneId());
		h.tap(1245, 765).waitFor(0.2);
		assertTrue(opened(h).contains("facebook"));
		h.tap(1110, 765).waitFor(0.2);
		assertTrue(opened(h).contains("twitter"));
		// On the main menu, back opens RateGameDialog instead of leaving: the cross closes it, the
		// star opens the store page and commits gamerated, and the tick finishes the activity.
		h.back().waitFor(0.2);
		assertTrue(GameContext.getInstance().currentScene.w() instanceof RateGameDialog);
		h.tap(850, 610).waitFor(0.2); // cross
		assertNull(GameContext.getInstance().currentScene.w());
		h.back().tap(650, 610).waitFor(0.2); // star
		assertEquals("android.intent.action.VIEW market://details?id=YOUR_APP_ID", opened(h));
		assertTrue(prefs.getBoolean("gamerated", false));
		// The dialog stays up after the star, so the tick is tapped without another back.
		h.tap(450, 615).waitFor(0.2); // tick
		assertTrue(h.activity.isFinishing());
	}

	@Test
	public void dailyStreakAndBackground() {
		SimpleDateFormat day = new SimpleDateFormat("yyyy.MM-dd");
		// Yesterday's date (now minus 86400000 ms, 24 hours) and a streak of 3: the launch sees
		// consecutive days and commits 4.
		prefs.edit().putString("lastDateString", day.format(new Date(System.currentTimeMillis() - 86400000L)))
				.putInt("numberofdays", 3).commit();
		GameHost h = new GameHost().launch().waitFor(3);
		assertEquals(4, prefs.getInt("numberofdays", 0));
		h.tap(250, 380).waitFor(1).back().waitFor(0.5); // the menu is built again the same day
		assertEquals(4, prefs.getInt("numberofdays", 0));
		// Lifecycle pause and resume through the Robolectric controller; while paused the current
		// scene must report stopped, and after resuming the main menu (1) is back.
		h.controller.pause();
		assertEquals(0f, h.activity.x().a(), 0f);
		assertTrue(GameContext.getInstance().currentScene.isStopped());
		h.controller.resume();
		h.waitFor(0.5);
		assertEquals(1f, h.activity.x().a(), 0f);
		assertEquals(1, sceneId());
	}

	@Test
	public void theLoadingScreenShowsATipBetweenTwoScenes() {
		GameHost h = new GameHost().launch().waitFor(3).tap(174, 590); // PLAY: the first game goes to stage 1
		assertEquals(5, sceneId());
		// (?s) lets .* cross the dump's line breaks; after the LOADING text it wants an element at
		// y 600, 56 high, whose text starts with a word character, the tip.
		assertTrue(h.screen(), h.screen().matches("(?s).*text \"LOADING\\.\\.\\.\".*,600 size \\d+x56 text \"\\w.*"));
		h.waitFor(1);
		assertEquals(2, sceneId());
	}

	/** README: scene 13, the match, is not built; the game comes back to the stage select through loading. */
	@Test
	public void multiplayerChoicesComeBackToTheStageSelect() {
		GameHost h = GarageTest.tap(GarageTest.garage(0, true), GarageTest.RACE, 4); // stage select, signed in
		// Both choices run on the same host, so each pass must end on the stage select (11) with
		// no child scene, or the next VS tap lands elsewhere.
		for (int choice : new int[] {500, 800}) { // QUICK MATCH, INVITE
			h.tap(120, 660).waitFor(1); // the VS banner
			assertTrue(h.screen(), h.screen().matches("(?s).*child scene MultiplayerMenuScene.*\"QUICK MATCH\".*\"INVITE\".*"));
			h.tap(choice, 400);
			// The choice alone, with no wait, already switches to loading.
			assertEquals(5, sceneId());
			h.waitFor(4);
			assertEquals(11, sceneId());
			assertNull(GameContext.getInstance().currentScene.w());
		}
	}
}
