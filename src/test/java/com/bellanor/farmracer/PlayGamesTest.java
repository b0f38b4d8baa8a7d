/*
 * Checks the game's Play Games use against the com.google.android.gms classes this build compiles,
 * whose client f keeps the signed-in player's data as files under the app's files dir in games.
 * The kept and snapshot helpers read those files back. Sign-in on start follows the gpsconnect
 * preference, and the sign-in board signs in by hand. Money comes from GameProgress, and the
 * screens opened come from Robolectric's record of activities started for a result.
 */
package com.bellanor.farmracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.bellanor.farmracer.curves.GameProgress;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Play Games through its stand-in: sign-in, achievements, leaderboards, cloud save and cloud load. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
	SharedPreferences prefs;
	/**
	 * The same folder as the store of client f, so these tests read what the game reported.
	 */
	File store;

	@Before
	public void fresh() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("FarmRacer.LittleWorm", 0);
		store = new File(RuntimeEnvironment.getApplication().getFilesDir(), "games");
	}

	/**
	 * A missing file gives empty Properties, so getProperty then returns null rather than the read
	 * throwing.
	 */
	Properties kept(String name) throws Exception {
		Properties p = new Properties();
		File f = new File(store, name);
		if (f.exists()) try (FileInputStream in = new FileInputStream(f)) { p.load(in); }
		return p;
	}

	/**
	 * The first snapshot slot's JSON, or null when nothing was saved yet, which is how signed-out
	 * play shows up.
	 */
	JSONObject snapshot() throws Exception {
		File f = new File(store, "snapshots/Snapshot-0");
		return f.exists() ? new JSONObject(new String(Files.readAllBytes(f.toPath()))) : null;
	}

	/** The screen the game opened for a result, as "ACTION REQUESTCODE". */
	static String opened(GameHost h) {
		// One recorded intent per call, so a second call with no newer screen returns null.
		IntentForResult i = shadowOf(h.activity).getNextStartedActivityForResult();
		return i == null ? null : i.intent.getAction() + " " + i.requestCode;
	}

	/**
	 * The sign-in button sits at x -160 when signed in and at x 5 when not, so its position in the
	 * dump stands for the sign-in state.
	 */
	static boolean signedInLook(GameHost h) {
		return h.screen().contains("SignInButton at -160,728");
	}

	@Test
	public void signInOnStartUnlessTurnedOffAndFromTheBoard() {
		GameHost h = new GameHost().launch().waitFor(4);
		assertTrue(h.activity.isSignedIn());
		assertTrue(h.screen(), signedInLook(h));
		// Turning gpsconnect off before the relaunch stops sign-in on start.
		prefs.edit().putBoolean("gpsconnect", false).commit();
		h.restart().waitFor(4);
		assertFalse(h.activity.isSignedIn());
		assertTrue(h.screen(), h.screen().contains("SignInButton at 5,728"));
		h.tap(100, 760).waitFor(1); // sign-in board
		assertTrue(h.activity.isSignedIn());
		assertTrue(h.screen(), signedInLook(h));
	}

	@Test
	public void dailyStreakReachesTheStandInOnceAndTheBoardOpensAchievements() throws Exception {
		prefs.edit().putBoolean("gpsconnect", false).commit(); // signed out: the first day's streak is kept locally
		GameHost h = new GameHost().launch().waitFor(4);
		// Property key for the streak achievement's steps, built from entry 8 of the game's key
		// table.
		String steps = EncodedKeyTable.keys[8] + ".steps";
		h.tap(600, 700).waitFor(1); // ACHIEVEMENTS board signs in; the pending streak is posted
		assertTrue(h.activity.isSignedIn());
		// Signing in opens no screen; only the second tap opens achievements, with request code
		// 5001.
		assertNull(opened(h));
		assertEquals("1", kept("achievements.properties").getProperty(steps));
		h.tap(600, 700).waitFor(0.5);
		assertEquals("games.ACHIEVEMENTS 5001", opened(h));
		prefs.edit().putBoolean("gpsconnect", true).commit();
		// A second launch the same day must not post the streak again, so steps stay 1.
		h.restart().waitFor(4); // the same day, signed in on start
		assertTrue(h.activity.isSignedIn());
		assertEquals("1", kept("achievements.properties").getProperty(steps));
	}

	@Test
	public void theStageSelectOpensTheSelectedStagesBoard() {
		GameHost h = GarageTest.tap(GarageTest.garage(0, true), GarageTest.RACE, 4); // stage select
		h.tap(472, 333).waitFor(0.5).tap(605, 700).waitFor(0.5); // stage 2, its leaderboard icon
		IntentForResult shown = shadowOf(h.activity).getNextStartedActivityForResult();
		assertEquals("games.LEADERBOARD", shown.intent.getAction());
		assertEquals(5001, shown.requestCode);
		// Stage 2 is index 1, and the extra must equal that entry of EncodedKeyList.
		assertEquals(EncodedKeyList.keys[1], shown.intent.getStringExtra("leaderboard"));
	}

	@Test
	public void everyChangeOfMoneyWritesTheSnapshotWhenSignedIn() throws Exception {
		// 1000 horseshoes and not the first game, as the game stores them; signed out first
		prefs.edit().putLong("BALANCE", 1000).putBoolean("notfirstplay", true).putBoolean("gpsconnect", false).commit();
		GameHost h = new GameHost().launch().waitFor(4).tap(170, 590).waitFor(4); // PLAY: garage
		h.tap(1050, 450).waitFor(0.5).tap(450, 610).waitFor(1); // buy the engine upgrade, tick
		// The upgrade costs 300 here: 1000 - 300 = 700.
		assertEquals(h.screen(), 700, GameProgress.getInstance().getMoney());
		assertNull(snapshot()); // signed out: kept locally only
		h.tap(750, 250).waitFor(3).tap(100, 760).waitFor(1); // MAIN MENU, sign-in board
		h.tap(170, 590).waitFor(4).tap(1050, 450).waitFor(0.5).tap(450, 610).waitFor(1);
		long money = GameProgress.getInstance().getMoney();
		// The second purchase lowers money below 700; the snapshot's MONEY must match it exactly,
		// and VEHICLE0ENGINE reads 2 after two upgrades.
		assertTrue(h.screen(), money < 700);
		assertEquals(money, snapshot().getLong("MONEY"));
		assertEquals(2, snapshot().getInt("VEHICLE0ENGINE"));
	}

	@Test
	public void signInLoadsTheSnapshotIntoLocalProgress() throws Exception {
		prefs.edit().putLong("BALANCE", 77).putFloat("MAXLEVELDISTANCE:3", 40).commit(); // local progress, no snapshot yet
		GameHost h = new GameHost().launch().waitFor(4);
		assertTrue(h.activity.isSignedIn());
		assertEquals(77, GameProgress.getInstance().getMoney());
		// The sync dialog was shown during sign-in and has since been dismissed: it is the latest
		// dialog and no longer showing.
		assertTrue(ShadowDialog.getLatestDialog() == h.activity.progressDialog && !h.activity.progressDialog.isShowing());
		GameProgress.getInstance().addMoney(100); // the game saves 177 to the cloud
		prefs.edit().putLong("BALANCE", 5).putFloat("MAXLEVELDISTANCE:3", 10).commit(); // this device's local progress falls behind
		h.restart().waitFor(4);
		// 177 from the snapshot replaces the local 5.
		assertEquals(177, GameProgress.getInstance().getMoney());
		assertEquals(40, GameProgress.getMaxLevelDistance(3), 0); // the farther distance of the cloud is kept
		assertTrue(ShadowDialog.getLatestDialog() == h.activity.progressDialog && !h.activity.progressDialog.isShowing());
	}
}
