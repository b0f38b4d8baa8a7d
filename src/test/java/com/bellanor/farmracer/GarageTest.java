/*
 * Robolectric tests of the garage, tractor shop and stage select; each test starts a fresh
 * GameHost and drives it with taps in 1280x800 design coordinates. Progress is seeded by writing
 * the game's preferences before launch. Results are checked through the scene id, the overlay, the
 * printed screen, money and part levels from GameProgress, and the chosen stage from RaceState.
 * The waits after taps give menu transitions time to finish before the next check.
 */
package com.bellanor.farmracer;

import static com.bellanor.farmracer.MenusTest.sceneId;
import static com.bellanor.farmracer.RaceTest.overlay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bellanor.farmracer.curves.GameProgress;
import com.bellanor.farmracer.curves.RaceState;
import com.bellanor.farmracer.dialogs.RaceResultScene;
import com.bellanor.farmracer.dialogs.UnlockStageScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The garage (scene 3), its upgrades, the tractor shop (scene 4), stage select and unlocking (scene 11). */
@RunWith(RobolectricTestRunner.class)
public class GarageTest {
	/**
	 * Fixed button positions: TICK is a buy dialog's confirm tick, RACE the race button, and NEXT
	 * and PREV the page arrows.
	 */
	static final String TICK = "450 610", RACE = "1150 658", NEXT = "805 650", PREV = "380 650";

	/**
	 * Launches with a balance, the first game done and optionally stage 1 finished, written beforehand
	 * to the game's own preferences file under the keys GameProgress and PlayButton read; then PLAY.
	 */
	static GameHost garage(long balance, boolean stage1Finished) {
		// Written before launch so the game reads the values at startup; notfirstplay set to true
		// makes PLAY open the garage instead of stage 1.
		android.content.SharedPreferences.Editor saved = RuntimeEnvironment.getApplication()
				.getSharedPreferences("FarmRacer.LittleWorm", 0).edit()
				.putLong("BALANCE", balance).putBoolean("notfirstplay", true);
		// With stage 1 finished, RACE opens stage select (scene 11) instead of starting the race
		// directly, which the stage-select tests rely on.
		if (stage1Finished) saved.putInt("STAGESFINISHED", 1).putBoolean("STAGEFINISHED:0", true);
		// commit() writes synchronously, so the values are stored before launch() reads them.
		saved.commit();
		// Four seconds covers start-up to the main menu, and (174, 590) is PLAY.
		return new GameHost().launch().waitFor(4).tap(174, 590).waitFor(2);
	}

	static GameHost tap(GameHost h, String xy, double wait) {
		String[] p = xy.split(" ");
		return h.tap(Float.parseFloat(p[0]), Float.parseFloat(p[1])).waitFor(wait);
	}

	/**
	 * Reads the game's live GameProgress rather than the stored preferences.
	 */
	static long money() {
		return GameProgress.getInstance().getMoney();
	}

	@Test
	public void playAfterTheFirstGameGoesToTheGarage() {
		GameHost h = new GameHost().launch().waitFor(4).tap(174, 590); // the first PLAY goes to stage 1
		// restart() keeps the preferences written by the first run, so the second PLAY finds the
		// first game done and opens the garage, scene 3.
		h.restart().waitFor(4).tap(174, 590).waitFor(1);
		assertEquals(h.screen(), 3, sceneId());
		for (String shown : new String[] {"MoneyPanel", "text \"0\"", "\"TRACTORS\"", "\"MAIN MENU\"", "\"RACE\"",
				"EngineUpgradeItem", "TransmissionsUpgradeItem", "TiresUpgradeItem", "FuelUpgradeItem",
				"SpringUpgradeItem", "SafetyUpgradeItem", "region UPGRADE_ARROW"}) {
			assertTrue(shown, h.screen().contains(shown));
		}
	}

	@Test
	public void buyingAPartLevelTakesItsPriceAndStaysTooLittleMoneyIsRefused() {
		RuntimeEnvironment.getApplication().getSharedPreferences("FarmRacer.LittleWorm", 0).edit()
				.putInt("VEHICLE:0:TRANSMISSION", 10).commit(); // transmission already at the top level
		// A balance of 899 covers level 1 at 300 but, once that is paid, not level 2 at 600, since
		// only 599 is left.
		GameHost h = garage(899, false);
		tap(h, "1050 460", 0.5); // engine is the open tab: buy button, then the dialog's tick
		tap(h, TICK, 1);
		assertEquals(599, money()); // level 1 costs 300
		assertEquals(1, GameProgress.getEngine());
		assertEquals(0, GameProgress.getEngine(1)); // only the current tractor
		h.restart().waitFor(4).tap(174, 590).waitFor(2);
		assertEquals(1, GameProgress.getEngine());
		// The level survives a restart and level 1 shows as 10%, just as level 10 shows as 100%
		// further on.
		assertTrue(h.screen(), h.screen().contains("text \"10%\""));
		tap(h, "1050 460", 0.5); // level 2 costs 600: refused
		// A refused purchase opens no dialog and leaves the balance unchanged.
		assertNull(overlay());
		tap(h, "280 670", 0.5).tap(1050, 460).waitFor(0.5); // transmission tab, buy at level 10
		assertTrue(h.screen(), h.screen().contains("\"TRANSMISSIONS\"") && h.screen().contains("text \"100%\""));
		// At the top level the buy button opens no dialog either, and no money is taken.
		assertNull(overlay());
		assertEquals(599, money());
		assertEquals(1, GameProgress.getEngine());
		assertEquals(10, GameProgress.getTransmission());
	}

	@Test
	public void shopBuysATractorRefusesOneTooDearAndSelectsAnOwnedOneForTheRace() {
		// A balance of 20000 affords tractor 2 at 15000 but not tractor 3 at 150000.
		GameHost h = garage(20000, false).tap(490, 250).waitFor(2); // TRACTORS
		assertEquals(4, sceneId());
		String shop = h.screen();
		// split returns one more part than there are matches, hence the minus one: five
		// TractorView entries.
		assertEquals(shop, 5, shop.split("TractorView").length - 1);
		assertTrue(shop, shop.contains("\"OWNED\"") && shop.contains("\"15000\"") && shop.contains("\"7000000\""));
		tap(h, NEXT, 1);
		tap(h, "640 450", 0.5); // tractor 2's frame, then BUY THIS TRACTOR's tick
		tap(h, TICK, 1);
		assertEquals(3, sceneId());
		// 20000 - 15000 = 5000, and the bought tractor becomes the selected one.
		assertEquals(5000, money());
		assertTrue(GameProgress.isVehicleOwned(1));
		assertEquals(1, GameProgress.getVehicle());
		h.tap(490, 250).waitFor(2); // the shop opens on tractor 2
		tap(h, NEXT, 1).tap(640, 450).waitFor(0.5); // tractor 3 costs 150000
		// The page row has moved two screen widths, 2 x 1280, to show tractor 3.
		assertTrue(h.screen().contains("a_2 at -2560,0"));
		assertNull(overlay());
		tap(tap(h, PREV, 1), PREV, 1).tap(640, 450).waitFor(0.5); // tractor 1, owned
		// Choosing a tractor already owned still goes through the tick, but costs nothing.
		tap(h, TICK, 1);
		assertEquals(0, GameProgress.getVehicle());
		assertEquals(5000, money());
		assertFalse(GameProgress.isVehicleOwned(2));
		tap(h, RACE, 8);
		assertEquals(2, sceneId());
		// The race loads only the first tractor's textures.
		assertTrue(h.screen().contains("FIRSTTRACTOR") && !h.screen().contains("SECONDTRACTOR"));
	}

	@Test
	public void aRaceWithTheSecondTractorReachesItsResult() {
		RuntimeEnvironment.getApplication().getSharedPreferences("FarmRacer.LittleWorm", 0).edit()
				.putBoolean("VEHICLEOWNED:1", true).putInt("VEHICLE", 1).commit();
		// The balance is zero, so the second tractor comes from the seeded preferences, not from a
		// purchase.
		GameHost h = tap(garage(0, false), RACE, 6).tap(640, 400).waitFor(1).tap(1215, 735).waitFor(1);
		assertTrue(h.screen(), h.screen().contains("SECONDTRACTOR_CHASIS"));
		// A 26 s hold at (1000, 400) plus 4 more seconds is enough for the race to end and show
		// its result overlay.
		h.hold(1000, 400, 26).waitFor(4);
		assertTrue(h.screen(), overlay() instanceof RaceResultScene);
	}

	@Test
	public void stageSelectPagesChoosesAnOpenStageRacesItAndRemembersIt() {
		GameHost h = tap(garage(0, true), RACE, 4);
		assertEquals(11, sceneId());
		// All 47 STAGE labels are printed, including those on pages not shown.
		assertEquals(47, h.screen().split("text \"STAGE ").length - 1);
		// Six NEXT taps from the first page stop at offset -6400 = 5 x 1280, the sixth page, so
		// the last tap found no page beyond it.
		for (int i = 0; i < 6; i++) tap(h, NEXT, 0.6);
		assertTrue(h.screen().contains("a_2 at -6400,0")); // sixth and last page
		tap(h, PREV, 0.6);
		assertTrue(h.screen().contains("a_2 at -5120,0"));
		// Four more PREV taps from -5120 bring the row back to offset 0, the first page.
		tap(tap(h, PREV, 0.6), PREV, 0.6);
		tap(tap(h, PREV, 0.6), PREV, 0.6);
		tap(h, "472 333", 0.5); // stage 2
		// stageIndex is zero-based, so stage 2 is index 1.
		assertEquals(1, RaceState.getInstance().stageIndex);
		tap(h, RACE, 8);
		assertEquals(2, sceneId());
		assertEquals(1, RaceState.getInstance().stageIndex);
		h.restart().waitFor(4).tap(174, 590).waitFor(2);
		// After a restart, RACE opens stage select again, and its own RACE starts the remembered
		// stage, index 1.
		tap(tap(h, RACE, 4), RACE, 8);
		assertEquals(2, sceneId());
		assertEquals(1, RaceState.getInstance().stageIndex);
	}

	@Test
	public void aLockedStageIsUnlockedForItsPriceAndNotWithTooLittleMoney() {
		// A balance of 100 covers stage 4 at 62 but, once that is paid, not stage 5 at 183.
		GameHost h = tap(garage(100, true), RACE, 4);
		tap(h, "1072 333", 0.5); // stage 4
		assertTrue(overlay() instanceof UnlockStageScene);
		assertTrue(h.screen(), h.screen().contains("\"UNLOCK STAGE 4\"") && h.screen().contains("text \"62\""));
		tap(h, "450 490", 1); // tick
		// 100 - 62 = 38.
		assertEquals(38, money());
		assertTrue(GameProgress.isStageUnlocked(3));
		assertNull(overlay());
		tap(h, "172 533", 0.5); // stage 5 costs 183
		// 183 - 38 = 145.
		assertTrue(h.screen(), h.screen().contains("You need 145 more"));
		tap(h, "450 490", 0.5);
		assertEquals(38, money());
		assertFalse(GameProgress.isStageUnlocked(4));
		tap(h, "850 490", 0.5); // cross
		assertNull(overlay());
		tap(h, "1072 333", 0.5); // stage 4 is open now
		// An unlocked stage is selected directly, without the dialog.
		assertEquals(3, RaceState.getInstance().stageIndex);
		tap(h, "750 250", 1); // MAIN MENU, above the stage slots
		assertEquals(1, sceneId());
	}
}
