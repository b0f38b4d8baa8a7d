/*
 * Starts the game through GameHost, lets five seconds pass and checks that the main menu is the
 * current scene; a failure prints the screen dump.
 */
package com.bellanor.farmracer;

import static org.junit.Assert.assertTrue;

import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.menu.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchReachesTheMainMenu() {
		GameHost host = new GameHost().launch().waitFor(5);
		assertTrue(host.screen(), GameContext.getInstance().currentScene instanceof MainMenuScene);
	}
}
